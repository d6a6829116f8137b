/*
 * Lists every leave record of one student. initView reads student_id and sets the top bar.
 * initData sets up the RecyclerView with a linear layout, 8 dp item spacing and a
 * LeaveRecordAdapter. getleaveRecordList then posts the id and parses the data array into
 * LeaveRecordBean objects. It appends them to leaveRecordDatas and hands that list to the adapter.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.LeaveRecordAdapter;
import com.dorlatec.teacher.bean.LeaveRecordBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LeaveRecordActivity extends BaseSwipeActivity {
    private String student_id;
    private LeaveRecordAdapter adapter;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds the records shown; this class only adds to it and never clears it.
     */
    private ArrayList<LeaveRecordBean> leaveRecordDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("请假记录");
        // Sent by getleaveRecordList as the student_id parameter.
        student_id = getIntent().getStringExtra("student_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaveRecordAdapter();
        // dip2px converts 8 dp into pixels for the current screen density before MyDecoration
        // receives it.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        // 获取请假记录列表
        getleaveRecordList();
    }



    private void getleaveRecordList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("student_id", student_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_STUDENT_ALL_LEAVE_RECORD_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                JSONObject result_json;
                try {
                    result_json = new JSONObject(response);
                    // optInt yields 0 when "code" is missing, which counts as success here.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<LeaveRecordBean> leaveRecordBeen = JsonUtil.json2beans(data, LeaveRecordBean.class);
                        // Appends to the list already held, so each successful call adds its
                        // records to those from earlier calls.
                        leaveRecordDatas.addAll(leaveRecordBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // JSON errors are only printed; no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        if (leaveRecordDatas.size() != 0) {
            // The adapter receives this list object itself, not a copy made here.
            adapter.setNewData(leaveRecordDatas);
        }
    }

    /**
     * The extra key must be "student_id", the name that initView reads.
     */
    public static void startActivity(Context context,String student_id) {
        context.startActivity(new Intent(context, LeaveRecordActivity.class).putExtra("student_id", student_id));
    }
}
