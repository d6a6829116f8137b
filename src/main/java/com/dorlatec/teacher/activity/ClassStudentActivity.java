/*
 * Lists the students of one class in a three-column grid. initData reads the class id, sets up the
 * RecyclerView with the grid manager, spacing decoration and adapter, and adds a click handler
 * that opens the tapped student's details. It then calls getStudentList, which posts the class id.
 * On a zero code, the JSON array in "data" is parsed into BabyBean objects, appended to
 * studentBeens and passed to the adapter through notifyDataSetChanged.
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
import com.dorlatec.teacher.adapter.ClassStudentAdapter;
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
 * 班级学生
 */
public class ClassStudentActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ClassStudentAdapter adapter;
    private String class_id;
    /**
     * Each successful response is appended to this list rather than replacing it.
     */
    private ArrayList<BabyBean> studentBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_student;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("班级学生");
    }

    @Override
    protected void initData(Bundle bundle) {
        class_id = getIntent().getStringExtra("class_id");

        adapter = new ClassStudentAdapter();
        // Three columns per row; the decoration takes spacing values of 6 dp and 3 dp, converted
        // to pixels for the screen's density.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 6.0F),
                PublicUtil.dip2px(this, 3.0F)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is taken from the adapter's current data, so the position indexes the
                // same list the grid is showing.
                BabyBean bean = (BabyBean) adapter.getData().get(position);
                StudentInfoActivity.startActivity(ClassStudentActivity.this,bean);
            }
        });

        getStudentList();
    }

    private void getStudentList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("class_id", class_id);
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
                    // optInt yields 0 when "code" is absent, so such a reply is treated as
                    // success.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        // A parse failure here falls into the catch below, which only logs it, so
                        // the grid keeps whatever it showed before.
                        ArrayList<BabyBean> studentBean = JsonUtil.json2beans(data, BabyBean.class);
                        studentBeens.addAll(studentBean);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }

                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Skips the adapter update when no students have arrived, so an empty result leaves the
     * adapter with its earlier data (none at first) instead of setting an empty list.
     */
    public void notifyDataSetChanged() {
        if (studentBeens.size() != 0) {
            adapter.setNewData(studentBeens);
        }
    }

    /**
     * initData reads the id back under the same "class_id" key.
     */
    public static void startActivity(Context c, String class_id) {
        c.startActivity(new Intent(c, ClassStudentActivity.class)
                .putExtra("class_id", class_id)
        );
    }
}
