/*
 * Runs the morning check entry screen for one student. It reads the class, student, name and
 * picture extras, loads the check projects from the server, and shows them in a list. The list has
 * a header with the student's picture and name and a footer with a submit button. Projects collect
 * in projectDatas. submint sends them only when every project has a status, then announces success
 * on EventBus and closes the screen. initData uses the pic and student_name values that initView
 * stores from the Intent.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.MorningCheckEnteryAdapter;
import com.dorlatec.teacher.bean.MorningCheckProjectBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.MorningCheckEvent;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 晨检录入
 */

public class MorningCheckEnteryActivity extends BaseSwipeActivity {

    private MorningCheckEnteryAdapter adapter;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Filled by getProjectsList, handed to the adapter for display, and serialized whole by
     * submint as inspect_data.
     */
    private ArrayList<MorningCheckProjectBean> projectDatas = new ArrayList<>();
    private String class_id;
    private String student_id;
    private String student_name;
    private String pic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moring_check_entery;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for a missing extra, so each of these four fields stays null
        // unless startActivity supplied it.
        class_id = getIntent().getStringExtra("class_id");
        student_id = getIntent().getStringExtra("student_id");
        pic = getIntent().getStringExtra("pic");
        student_name = getIntent().getStringExtra("student_name");
        // The right-hand header text opens this student's record list, using the student_id read
        // just above.
        initTopBarForRightTextGrary("晨检录入表", "晨检记录", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                MorningCheckRecordActivity.startActivity(MorningCheckEnteryActivity.this,student_id);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MorningCheckEnteryAdapter(this);
        // MyDecoration gets a 10dp spacing, converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        View header = LayoutInflater.from(this).inflate(R.layout.layout_morning_check_header, null);
        ImageView iv_head_pic = (ImageView) header.findViewById(R.id.iv_head_pic);
        TextView tv_boby_name = (TextView) header.findViewById(R.id.tv_boby_name);
        ImageLoader.disPlayCircleImage(this,pic,iv_head_pic);
        tv_boby_name.setText(student_name);
        View foot = LayoutInflater.from(this).inflate(R.layout.layout_morning_check_foot, null);
        foot.findViewById(R.id.tv_submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submint();
            }
        });
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_morning_empty_view, null);
        // The empty view, header and footer are attached before any project data exists. The
        // project request is the last step, so its callback always finds the adapter set up.
        adapter.setEmptyView(empty);
        adapter.addHeaderView(header);
        adapter.addFooterView(foot);
        getProjectsList();
    }

    /**
     * Posts an empty parameter map to the project endpoint. On code 0 it parses the data field
     * into MorningCheckProjectBean objects and appends them; on any other code it toasts the
     * server's msg. A parse exception only prints a stack trace, and the progress bar has already
     * been hidden at that point.
     */
    private void getProjectsList() {
        Map<String, String> paramMap = new HashMap<>();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_MORNING_CHECK_PROJECT_URL,
                paramMap, new Okhttp.CallBac() {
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
                            // optInt gives 0 when code is missing or not numeric, so only a
                            // present non-zero code reaches the msg branch.
                            int status = result_json.optInt("code");
                            if (status == 0) {
                                String data = result_json.optString("data");
                                ArrayList<MorningCheckProjectBean> beens = JsonUtil.json2beans(data, MorningCheckProjectBean.class);
                                // Results are appended, not swapped in, so a second call would
                                // list every project twice; initData calls this once.
                                projectDatas.addAll(beens);
                                notifyDataSetChanged();
                            } else {
                                showToast(result_json.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Gives projectDatas to the adapter only when it holds at least one project. An empty result
     * leaves the adapter untouched.
     */
    public void notifyDataSetChanged(){
        if (projectDatas.size() != 0){
            adapter.setNewData(projectDatas);
        }
    }


    /**
     * Walks the projects in order and stops at the first one whose status is null or empty, naming
     * that project in a toast. For example, with three projects where only the second lacks a
     * status, nothing is sent and the toast names the second. When all statuses are set, it posts
     * student_id, class_id and the full list as JSON.
     */
    public void submint(){
        for (MorningCheckProjectBean projectData : projectDatas) {
            if (TextUtils.isEmpty(projectData.getStatus())){
                showToast("("+projectData.getName()+")  项目未体检,请体检完成再提交!");
                return;
            }
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("student_id",student_id);
        paramMap.put("class_id",class_id);
        paramMap.put("inspect_data",JsonUtil.obj2json(projectDatas));


        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.SUBMIT_MORNING_CHECK_URL,
                paramMap, new Okhttp.CallBac() {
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
                            int status = result_json.optInt("code");
                            if (status == 0) {
                                showToast("提交成功");
                                // Posts a MorningCheckEvent on the default EventBus before the
                                // screen closes, so subscribers learn of the submission.
                                EventBus.getDefault().post(new MorningCheckEvent());
                                // finish runs 500 ms later through HandlerUtil's handler, not
                                // straight away after the success toast.
                                HandlerUtil.getInstance(MorningCheckEnteryActivity.this).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },500);
                            } else {
                                showToast(result_json.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Puts the four extras that initView reads. Callers pass class_id before student_id; both are
     * plain strings, so swapping them would not be caught here.
     */
    public static void startActivity(Context context,String class_id ,String student_id,String student_name,String pic){
        context.startActivity(new Intent(context,MorningCheckEnteryActivity.class)
        .putExtra("class_id",class_id)
        .putExtra("student_name",student_name)
        .putExtra("pic",pic)
        .putExtra("student_id",student_id));
    }
}
