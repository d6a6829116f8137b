/*
 * Loads every class returned by GET_ALL_CLASS_URL into a list and, when one is tapped, opens
 * JobStatusActivity with that class's id. initData builds the adapter, layout manager and 10dp
 * spacing and installs the click listener. It then calls getClasssList, whose parsed beans are
 * appended to classBeens and pushed into the adapter.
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
import com.dorlatec.teacher.adapter.JobSelectClassAdapter;
import com.dorlatec.teacher.bean.ClasssSelectBean;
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

public class JobSelectClassActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private JobSelectClassAdapter adapter;
    private ArrayList<ClasssSelectBean> classBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_select_baby;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new JobSelectClassAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's data at the tapped position, and its id is
                // passed as a string built with +"".
                ClasssSelectBean bean = (ClasssSelectBean) adapter.getData().get(position);
                JobStatusActivity.startActivity(JobSelectClassActivity.this,bean.getId()+"");
            }
        });

        getClasssList();
    }

    private void getClasssList() {
        // The request carries an empty parameter map, so no class or filter is sent.
        Map<String,String> paramMap = new HashMap<>();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_CLASS_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                // The bar is hidden before parsing and again in the catch block, so it is gone
                // whichever path the response takes.
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt gives 0 when "code" is absent, so such a response takes the success
                    // branch.
                    int status = result_json.optInt("code");
                    if(status == 0){
                        String data = result_json.optString("data");

                        ArrayList<ClasssSelectBean> classsSelectBeen = JsonUtil.json2beans(data,ClasssSelectBean.class);
                        // Classes are appended to classBeens rather than replacing it, so the list
                        // grows with each successful response.
                        classBeens.addAll(classsSelectBeen);
                        notifyDataSetChanged();
                    }else{
                        // A nonzero code shows the server's "msg" as a toast and leaves the list
                        // unchanged.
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
    *刷新数据
    */
    public void  notifyDataSetChanged(){
        // When no classes were parsed, setNewData is not called and the adapter keeps its current
        // contents. Otherwise the adapter receives classBeens itself.
        if(classBeens.size() != 0){
            adapter.setNewData(classBeens);
        }
    }

    /**
     * Needs no extras, since the class list comes entirely from the request.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, JobSelectClassActivity.class));
    }
}
