/*
 * Lists a student's video sets in a RecyclerView with scrolling turned off, and a tap on a row
 * opens that set's play list. initData reads student_id and kid from the arguments and stops
 * before building the list or the adapter if student_id is empty, which is why later entry points
 * check it too. getAllBabyVideoSet empties the shared devices list, posts student_id and kid to
 * the video endpoint and refills the list from a successful response through notice. A
 * CreateVideoSetEvent from EventBus runs that load again.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.VideoPlayListActivity;
import com.dorlatec.teacher.adapter.BabyVideoAdapter;
import com.dorlatec.teacher.bean.BabyVideoBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.CreateVideoSetEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyLinManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseFragment;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BabyVideoFragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the rows of the current load; it is cleared when each request starts and refilled from
     * that request's response.
     */
    private ArrayList<BabyVideoBean> devices = new ArrayList<>();
    private BabyVideoAdapter adapter;
    private String student_id, kid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_video;
    }

    @Override
    protected void initView(View view) {

        // Guarded so that a repeated initView does not register twice, which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments must be set; with none, arguments is null and the next line throws.
        Bundle arguments = getArguments();
        student_id = arguments.getString("student_id");
        kid = arguments.getString("kid");


        // With no student nothing is set up: the adapter stays null and no request is sent.
        if (TextUtils.isEmpty(student_id)) {
            return;
        }
        MyLinManager myLinManager = new MyLinManager(myActivity);
        myLinManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(myLinManager);
        adapter = new BabyVideoAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BabyVideoBean bean = (BabyVideoBean) adapter.getData().get(position);

                // The set's name and its id, as a String, go to the play list screen.
                VideoPlayListActivity.startActivity(myActivity, bean.getName(), bean.getId() + "");
            }
        });
        getAllBabyVideoSet();
    }

    /**
     * Creating a new video set triggers a full reload of the list; without a student there is no
     * list, as initData made none.
     */
    @Subscribe
    public void onEventbenMainThread(CreateVideoSetEvent event) {
        if (TextUtils.isEmpty(student_id)) {
            return;
        }
        getAllBabyVideoSet();
    }

    /**
     * Depends on the adapter built in initData, so it may only run once student_id has passed the
     * check there.
     */
    public void getAllBabyVideoSet() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("student_id", student_id);
        param.put("kid", kid);
        // The list is cleared before the request so that it holds only the next response, and
        // the adapter is told at once.
        devices.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_BABY_VIDEO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    // A code of 0 means success. Any other code shows the server's msg over the
                    // emptied list.
                    if (response_json.optInt("code") == 0) {
                        // optInt returns 0 when code is absent, so such a response also takes this
                        // branch.
                        ArrayList<BabyVideoBean> deviceBeens = JsonUtil.json2beans(response_json.optString("data"), BabyVideoBean.class);
                        devices.addAll(deviceBeens);
                        notice();
                    } else {
                        showToast(response_json.optString("msg"));
                    }

                } catch (Exception e) {
                    // A body that is not JSON lands here; notice then gives the adapter the list
                    // as it stands, which is empty after the clear.
                    e.printStackTrace();
                    notice();
                }
            }
        });
    }

    public void notice() {
        adapter.setNewData(devices);
    }
}
