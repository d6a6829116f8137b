/*
 * Shows the students of one class in a three-column grid so the teacher can pick one and open that
 * student's album management. initData reads class_id from the launching intent, sets up the grid
 * and adapter, then calls getStudentList. getStudentList posts class_id to the server and, when
 * the reply's code is 0, appends the parsed students to studentBeens and hands that list to the
 * adapter. startActivity is the entry point that supplies class_id.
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
import com.dorlatec.teacher.adapter.BabyListAdapter;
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

public class BabySelectActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<BabyBean> studentBeens = new ArrayList<>();
    private BabyListAdapter adapter;
    private String class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_select;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择学生");
    }

    @Override
    protected void initData(Bundle bundle) {
        // class_id has to be set here before getStudentList runs, because the request reads it.
        class_id = getIntent().getStringExtra("class_id");
        adapter = new BabyListAdapter();
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Both spacing arguments are converted from dp (6 and 3) to pixels for this screen's
        // density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 6), PublicUtil.dip2px(this, 3)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's own data, so the position matches what is
                // shown; its id is turned into a string for the next screen.
                BabyBean bean = (BabyBean) adapter.getData().get(position);
                BabyAlbumManageActivity.startActivity(BabySelectActivity.this, class_id, bean.getId() + "", bean.getName(), bean.getPicture(), bean.getTeacher_name(), bean.getClass_name());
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
                    // optInt yields 0 when "code" is missing, so a response without it takes the
                    // success branch.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<BabyBean> studentBean = JsonUtil.json2beans(data, BabyBean.class);
                        // Results are appended to whatever studentBeens already holds rather than
                        // replacing it.
                        studentBeens.addAll(studentBean);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON lands here; the progress bar is hidden again
                    // and nothing is shown to the user.
                    hideProgressBar();
                    e.printStackTrace();
                }

            }
        });
    }


    public void notifyDataSetChanged() {
        // An empty list is never passed to the adapter, so an empty result leaves the grid as it
        // was.
        if (studentBeens.size() != 0) {
            adapter.setNewData(studentBeens);
        }
    }

    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, BabySelectActivity.class)
                .putExtra("class_id", class_id));
    }
}
