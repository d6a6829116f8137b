/*
 * Shows the records returned for one class_id with status "0" as a vertical list and opens a
 * detail screen for a tapped row. initData reads tage and class_id from the arguments set by
 * newInstance, builds the adapter and makes the first request. requestLeave empties
 * leaveManageDatas, posts both parameters and, on a code-0 reply, refills the list and hands it to
 * the adapter. Each LeaveHandlerEvent repeats the request.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.LeaveDetailsActivity;
import com.dorlatec.teacher.adapter.LeaveManageAdapter;
import com.dorlatec.teacher.bean.LeaveManageBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.LeaveHandlerEvent;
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

/**
 * 请假记录列表
 */

public class Leave1Fragment extends BaseFragment {


    private ArrayList<LeaveManageBean> leaveManageDatas = new ArrayList<>();
    private LeaveManageAdapter adapter;
    /**
     * Read from the arguments and used only by the LeaveManageAdapter constructor.
     */
    private String tage;
    private String class_id;
    /**
     * Set by the view injector from R.id.recyclerview and nulled by its reset.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave;
    }

    @Override
    protected void initView(View view) {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; with none, getArguments returns null and the
        // next line throws.
        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");


        //初始化请假数据
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new LeaveManageAdapter(tage);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 5)));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the list setNewData last supplied; the numeric id is passed on
                // as a String.
                LeaveManageBean leaveManageBean = (LeaveManageBean) adapter.getData().get(position);
                LeaveDetailsActivity.startActivity(myActivity, leaveManageBean.getId() + "");
            }
        });
        // Must follow the adapter setup, since requestLeave calls adapter.notifyDataSetChanged.
        requestLeave();

    }

    @Subscribe
    public void onEventbenMainThread(LeaveHandlerEvent event) {
        requestLeave();

    }

    /**
     * 请求请假数据
     */
    private void requestLeave() {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("status", "0");
        // Cleared before the request and the adapter told at once, so the list is empty while
        // the call is in flight and stays empty if it fails.
        leaveManageDatas.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_ALL_CLASS_LEAVE_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optInt yields 0 when "code" is missing, so such a reply takes the success
                    // branch.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<LeaveManageBean> beens = JsonUtil.json2beans(content, LeaveManageBean.class);
                        if (beens == null || beens.size() == 0) {
                            // The finally block still runs after this return and hands the empty
                            // list to the adapter.
                            return;
                        }
                        leaveManageDatas.addAll(beens);
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including a JSON parse failure caught above.
                    notifyDataSetChanged();
                }
            }
        });
    }


    private void notifyDataSetChanged() {
        // Passes the list even when empty: after a non-zero code the adapter receives 0 rows.
        adapter.setNewData(leaveManageDatas);
    }


    /**
     * Stores both strings as arguments, which Android restores when it recreates the fragment.
     */
    public static Leave1Fragment newInstance(String tage, String class_id) {
        Bundle args = new Bundle();
        Leave1Fragment fragment = new Leave1Fragment();
        args.putString("tage", tage);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }
}
