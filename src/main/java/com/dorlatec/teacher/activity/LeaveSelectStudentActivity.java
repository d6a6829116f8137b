/*
 * Lists the students of one class that have leave data and opens a student's leave record on tap.
 * The class id arrives as the "class_id" intent extra put there by the static startActivity.
 * initData reads it, and getStudentList sends it as the only request parameter. On code 0 the
 * "data" field is parsed into beans, appended to classBeens and handed to the adapter; any other
 * code shows the server's "msg".
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.LeaveSelectStudentAdapter;
import com.dorlatec.teacher.bean.LeaveSelectStudentBean;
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

//学生选择
public class LeaveSelectStudentActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Collects the fetched students; notifyDataSetChanged gives this list to the adapter only when
     * it has entries.
     */
    private ArrayList<LeaveSelectStudentBean> classBeens = new ArrayList<>();
    private LeaveSelectStudentAdapter adapter;
    /**
     * Filled from the intent in initData; getStringExtra returns null when the extra is missing,
     * and the request map then carries a null value for "class_id".
     */
    private String class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_select_student;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("学生请假记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This has to be read before getStudentList is called below, because the request takes its
        // only parameter from it.
        class_id = getIntent().getStringExtra("class_id");
        adapter = new LeaveSelectStudentAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the tapped row in the adapter's data and is turned into a
                // string by concatenation before it is passed to LeaveRecordActivity.
                String student_id = "" + ((LeaveSelectStudentBean) adapter.getData().get(position)).getStudent_id();
                LeaveRecordActivity.startActivity(LeaveSelectStudentActivity.this, student_id);
            }
        });
        getStudentList();
    }

    private void getStudentList() {
        Map<String, String> paramMap = new HashMap<>();
        // The server's list is scoped by this one parameter.
        paramMap.put("class_id",class_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_STUDENT_LEAVE_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On failure the error's display message is shown and any rows already in the list
                // stay.
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // Code 0 is success; optInt gives 0 when "code" is missing, so that case also
                    // takes this branch.
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<LeaveSelectStudentBean> classsSelectBeen = JsonUtil.json2beans(data, LeaveSelectStudentBean.class);
                        // New beans are appended to whatever classBeens already holds; the list is
                        // not cleared first.
                        classBeens.addAll(classsSelectBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a parse failure in json2beans is only logged, before
                    // anything is added.
                    hideProgressBar();
                    e.printStackTrace();
                }

            }
        });
    }

    public void notifyDataSetChanged() {
        // An empty result never reaches the adapter, so a class without students leaves the
        // adapter as it was created.
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }

    /**
     * The id travels under the "class_id" key, the same key initData reads; the two must stay in
     * step.
     */
    public static void startActivity(Context activity, String class_id) {
        activity.startActivity(new Intent(activity, LeaveSelectStudentActivity.class).putExtra("class_id", class_id));
    }
}
