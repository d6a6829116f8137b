/*
 * Shows a class's attendance rows for the morning or the afternoon, chosen by the status argument,
 * in a RecyclerView. newInstance packs tage, class_id and status into the arguments, and initData
 * reads them back, builds the adapter with status and makes the first request. request clears the
 * shared list, posts class_id, the time type and a fixed status of 1 to the class status endpoint,
 * and refills the list from a successful response. A ReqairEvent over EventBus runs request again,
 * and the record button on a row opens that student's attendance record screen.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.KaoqinRecordActivity;
import com.dorlatec.teacher.adapter.KaoqinList1Adapter;
import com.dorlatec.teacher.bean.StudentKaoqinBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.ReqairEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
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

public class ClassKaoqin1Fragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private KaoqinList1Adapter adapter;
    /**
     * Rows of the current request; cleared when it starts and handed to the adapter in the finally
     * block.
     */
    private ArrayList<StudentKaoqinBean> studentKaoqinDatas = new ArrayList<>();
    private String class_id, status, tage;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_kaoqin;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // These keys match the ones newInstance writes; a fragment built any other way needs the
        // same three arguments, or the request goes out with null values.
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");
        status = bundle.getString("status");
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        // The adapter gets the same status string that picks am or pm in request.
        adapter = new KaoqinList1Adapter(status);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StudentKaoqinBean bean = (StudentKaoqinBean) adapter.getData().get(position);
                // Only the child with id tv_record reacts; other child clicks in a row do nothing.
                if (view.getId() == R.id.tv_record) {
                    KaoqinRecordActivity.startActivity(myActivity, bean.getId() + "");
                }
            }
        });
        request();
    }

    @Subscribe
    public void onEventbenMainThread(ReqairEvent event) {
        request();
    }

    public static ClassKaoqin1Fragment newInstance(String tage, String class_id, String status) {
        Bundle args = new Bundle();
        ClassKaoqin1Fragment fragment = new ClassKaoqin1Fragment();
        args.putString("tage", tage);
        args.putString("status", status);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs the adapter from initData. Example: a status of "1" sends time_type am; "2", null or
     * any other value sends pm.
     */
    private void request() {
        String time_type;
        if ("1".equals(status)) {
            time_type = "am";
        } else {
            time_type = "pm";
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("class_id", class_id);
        param.put("time_type", time_type);
        // This status is always "1", whatever the status field that chooses the time type.
        param.put("status", "1");
        // The list is cleared before the request, so each call replaces the previous rows instead
        // of adding to them; the adapter is told at once.
        studentKaoqinDatas.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_CLASS_STATUS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a network error only a message is shown over the list that was just
                // cleared.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // This local int hides the status field inside the callback.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<StudentKaoqinBean> articleBeen = JsonUtil.json2beans(content, StudentKaoqinBean.class);
                        // A null or empty data list adds nothing, so the list stays empty after
                        // the clear.
                        if (articleBeen != null && articleBeen.size() != 0) {
                            studentKaoqinDatas.addAll(articleBeen);
                        }
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, after a server error code and after a parse failure, so
                    // the adapter gets the current list in each case; a network error goes to
                    // onError and skips this.
                    notifyDataSetChanged();
                }
            }
        });
    }


    private void notifyDataSetChanged() {
        adapter.setNewData(studentKaoqinDatas);
    }


}
