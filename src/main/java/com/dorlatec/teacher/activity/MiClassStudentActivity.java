/*
 * Lists the students of one class in a three-column grid and opens PatriarchListActivity for the
 * tapped student. The class id arrives in the "class_id" intent extra set by the static
 * startActivity. initData reads it, sets up the grid and adapter, then calls getStudentList once.
 * That request posts the class id, appends the parsed students to studentBeens and passes the list
 * to the adapter through notifyDataSetChanged, which skips an empty list.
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
import com.dorlatec.teacher.adapter.MIClassStudentAdapter;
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
 * 显示所选班级的学生
 */
public class MiClassStudentActivity extends BaseSwipeActivity {
    /**
     * Filled only by getStudentList; the adapter receives this list once it holds at least one
     * student.
     */
    private ArrayList<BabyBean> studentBeens = new ArrayList<>();
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MIClassStudentAdapter adapter;
    /**
     * Read once in initData; null if the launching intent has no "class_id" extra.
     */
    private String class_id;//选中的班级id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_student;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择学生联系家长");
    }

    @Override
    protected void initData(Bundle bundle) {
        class_id = getIntent().getStringExtra("class_id");//获取班级id
        adapter = new MIClassStudentAdapter();
        // Three students per row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Both spacings are converted from dp to pixels for the current screen density before
        // MyDecoration receives them.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 6), PublicUtil.dip2px(this, 3)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BabyBean bean = (BabyBean) adapter.getData().get(position);
                //点击学生跳转到家长列表，选择对应家长
                PatriarchListActivity.startActivity(MiClassStudentActivity.this, bean.getId() + "");
            }
        });
        getStudentList();
    }

    /**
     * 请求网络获取学生列表
     */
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
            public void onResponse(String response, int code) {//解析数据、成功获取到数据进行适配器加入数据刷新
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // On code 0 an empty "data" array leaves studentBeens empty, and
                    // notifyDataSetChanged then leaves the adapter as it was.
                    if (status == 0) {//成功取到数据
                        String data = result_json.optString("data");
                        ArrayList<BabyBean> studentBean = JsonUtil.json2beans(data, BabyBean.class);
                        studentBeens.addAll(studentBean);
                        notifyDataSetChanged();
                    } else {//异常提示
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
     * 刷新数据适配器
     */
    public void notifyDataSetChanged() {
        // Because of this guard, an empty list never replaces what the adapter already shows.
        if (studentBeens.size() != 0) {
            adapter.setNewData(studentBeens);
        }
    }

    /**
     * The class id is put in the "class_id" extra that initData reads back.
     */
    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, MiClassStudentActivity.class).putExtra("class_id", class_id));
    }

}
