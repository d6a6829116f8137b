/*
 * Shows the students of one class in a three-column grid and opens the parent list for the student
 * tapped. The class id arrives as the class_id intent extra set by startActivity, is read in
 * initData, and is sent as the only request parameter. The network callback appends the parsed
 * students to studentBeens and refreshes the adapter via notifyDataSetChanged, following the same
 * flow as the class picker.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.ContactSelectStudentAdapter;
import com.dorlatec.teacher.bean.BabyBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyGridLayoutManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择学生
 */

public class ContactSelectStudentActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ContactSelectStudentAdapter adapter;
    /**
     * Read from the intent in initData; null if the activity was started without the class_id
     * extra.
     */
    private String class_id;
    private ArrayList<BabyBean> studentBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_select_student;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择学生");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be read before getStudentList runs at the end of this method, because the request
        // sends it.
        class_id = getIntent().getStringExtra("class_id");
        adapter = new ContactSelectStudentAdapter();
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Two spacing values, 6 dp and 3 dp, are each passed through PublicUtil.dip2px before
        // being handed to the decoration.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 6.0F), PublicUtil.dip2px(this, 3.0F)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BabyBean bean = (BabyBean) adapter.getData().get(position);
                // The student's id, as a string, is the only data handed to the parent list
                // screen.
                PatriarchListActivity.startActivity(ContactSelectStudentActivity.this, bean.getId() + "");
            }
        });
        getStudentList();
    }
    private void getStudentList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("class_id",class_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_CALSS_STUDENT_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // A missing "code" key reads as 0 and counts as success; any other value shows
                    // the server's msg text instead.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<BabyBean> studentBean = JsonUtil.json2beans(data, BabyBean.class);
                        studentBeens.addAll(studentBean);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parse failures only log the stack trace; the progress bar was already hidden
                    // at the top of onResponse.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }
    public void notifyDataSetChanged() {
        // Skips the adapter update when nothing has been received, so an empty result leaves the
        // grid unchanged.
        if (studentBeens.size() != 0) {
            adapter.setNewData(studentBeens);
        }
    }
    /**
     * Puts class_id under the same key that initData reads back.
     */
    public static void startActivity(Context context,String class_id) {
        context.startActivity(new Intent(context, ContactSelectStudentActivity.class).putExtra("class_id",class_id));
    }
}
