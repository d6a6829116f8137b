/*
 * Shows the signed-in teacher's profile and class list on the "me" screen and sends taps on to
 * other activities. initView sets the title bar with a settings button and registers with EventBus
 * once. initData fills the header from the user cached in MyApplication, sets up pull-to-refresh
 * and builds the class list. A pull-down refresh and a PatriarchApproveEvent both call
 * getUserInfo, which posts to the server, stores the returned user back in MyApplication and
 * rebuilds the class list from it. The name and job text are written only in initData.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.ClassStudentActivity;
import com.dorlatec.teacher.activity.ContactSelectClassActivity;
import com.dorlatec.teacher.activity.KidCommonProblemsActivity;
import com.dorlatec.teacher.activity.PatriarchApproveStatusActivity;
import com.dorlatec.teacher.activity.PersonInfoActivity;
import com.dorlatec.teacher.activity.SendNoticeActivity;
import com.dorlatec.teacher.activity.SettingActivity;
import com.dorlatec.teacher.adapter.ManageClassAdapter;
import com.dorlatec.teacher.bean.UserBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.PatriarchApproveEvent;
import com.dorlatec.teacher.event.UpdateUserInfoEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseFragment;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {
    @InjectView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_job)
    TextView tv_job;
    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        initTopBarForRight(getResources().getString(R.string.title_me), R.drawable.me_icon_settings_selected, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                SettingActivity.startActivity(myActivity);
            }
        });
        // The isRegistered check keeps a second initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When no user is cached, the header views keep their layout defaults and
        // initClassListview leaves the list empty.
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        if (userBean != null) {
            ImageLoader.disPlayCircleImage(myActivity, userBean.getPicture(), iv_head_pic);
            tv_job.setText("职位:" + userBean.getPost_name());
            tv_name.setText(userBean.getName());
        }
        // Only pull-down refresh is used. The class list comes whole with the user record, so
        // there is no page to load more of.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a fixed 1500 ms delay posted on the head image view, the request is sent
                // and the refresh indicator is closed right away, without waiting for the
                // response.
                iv_head_pic.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserInfo();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 1500);
            }
        });
        initClassListview();
    }

    @Subscribe
    public void onEventMainThread(UpdateUserInfoEvent event) {
        if (MyApplication.getInstance().getUserInfo() != null) {
            UserBean userBean = MyApplication.getInstance().getUserInfo();
            ImageLoader.disPlayCircleImage(myActivity, userBean.getPicture(), iv_head_pic);
            Logutil.e("huang === " + userBean.getPicture());
        }
    }

    @Subscribe
    public void onEventbenMainThread(PatriarchApproveEvent patriarchApproveEvent) {
        getUserInfo();
    }

    @OnClick(R.id.rl_head)
    public void rl_head() {
        // rl_head, tv_name, tv_job and ll_persion all open the same personal-info screen.
        PersonInfoActivity.startActivity(myActivity);
    }

    @OnClick(R.id.tv_name)
    public void tv_name() {
        PersonInfoActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_persion)
    public void ll_persion() {
        PersonInfoActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_kid_problem)
    public void ll_kid_problem() {
        KidCommonProblemsActivity.startActivity(myActivity,"3","常见问题");
    }

    @OnClick(R.id.ll_send_notice)
    public void ll_send_notice() {
        SendNoticeActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_patriarch)
    public void ll_patriarch() {
        ContactSelectClassActivity.startActivity(myActivity);

    }

    @OnClick(R.id.tv_job)
    public void tv_job() {
        PersonInfoActivity.startActivity(myActivity);
    }

    /**
     * Builds a new ManageClassAdapter on each call, so after a refetch the list shows the fresh
     * classes. If the cached user or its class list is null or empty, it returns without touching
     * the list, and any earlier adapter stays in place.
     */
    private void initClassListview() {
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        if (userBean != null && userBean.getClass_list() != null && userBean.getClass_list().size() != 0) {
            ManageClassAdapter manageClassAdapter = new ManageClassAdapter(myActivity, userBean.getClass_list());
            listview.setAdapter(manageClassAdapter);
            manageClassAdapter.setOnClickItem(new ManageClassAdapter.OnclickItem() {
                @Override
                public void clickApprove(UserBean.ClassListBean classListBean) {
                    // Both callbacks pass the class id as a string, made by concatenating it with
                    // an empty string.
                    PatriarchApproveStatusActivity.startActivity(myActivity, classListBean.getClass_id() + "");//审核切换页面
                }

                @Override
                public void clickClassNum(UserBean.ClassListBean classListBean) {
                    ClassStudentActivity.startActivity(myActivity, classListBean.getClass_id() + "");//班级人数
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Map<String, String> param = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_USERINFO_URL, param, new Okhttp.CallBac() {
            // A failed request leaves the cached user and the list as they were, and shows
            // nothing.
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    // Code 0 marks success. Any other code shows the server's msg as a toast and
                    // changes nothing.
                    if (status == 0) {
                        String content = response_json.optString("data");
                        UserBean userBean = JsonUtil.json2pojo(content, UserBean.class);
                        if (userBean!=null) {
                            Okhttp.setKid(""+userBean.getKid());
                        }
                        // setUserInfo also runs when parsing returned null. In that case
                        // initClassListview finds no user and leaves the list as it was.
                        MyApplication.getInstance().setUserInfo(userBean);
                        initClassListview();
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, and the cached user is not changed.
                    e.printStackTrace();
                }
            }
        });
    }


}
