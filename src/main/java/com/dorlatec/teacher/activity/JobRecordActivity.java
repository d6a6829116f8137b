/*
 * Lists the homework records of one class, whose id arrives as the "class_id" extra, and opens
 * JobDetailsActivity for a tapped record. initData sets up the RecyclerView with a vertical
 * layout, 8dp spacing and a JobRecordAdapter, then calls getRecordList. The response is appended
 * to recordDatas and pushed into the adapter by notifyDataSetChanged.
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
import com.dorlatec.teacher.adapter.JobRecordAdapter;
import com.dorlatec.teacher.bean.JobRecordBean;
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

public class JobRecordActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private String class_id;
    private ArrayList<JobRecordBean> recordDatas = new ArrayList<>();
    private JobRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("作业记录");
        class_id = getIntent().getStringExtra("class_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobRecordAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,8)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is read from the adapter's own data at the clicked position, and its
                // id is turned into a string with +"" because the extra is a String.
                JobRecordBean bean = (JobRecordBean) adapter.getData().get(position);
                JobDetailsActivity.startActivity(JobRecordActivity.this,bean.getId()+"");
            }
        });

        getRecordList();
    }

    private void getRecordList() {
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("class_id",class_id);
        paramMap.put("type", "0");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.JOB_RECORD_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                // hideProgressBar runs first, so a parsing failure below cannot leave the bar
                // showing.
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if(status == 0){
                        String data = result_json.optString("data");

                        ArrayList<JobRecordBean> beens = JsonUtil.json2beans(data,JobRecordBean.class);
                        // Records are appended, not replaced, so calling getRecordList a second
                        // time would add the same records again.
                        recordDatas.addAll(beens);
                        notifyDataSetChanged();
                    }else{
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parsing errors are only printed, and the list stays as it was.
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Skips the adapter when recordDatas is empty, so an empty response leaves the adapter's
     * current contents in place. Otherwise setNewData receives the recordDatas list itself.
     */
    public void notifyDataSetChanged(){
        if(recordDatas.size() != 0){
            adapter.setNewData(recordDatas);
        }
    }

    /**
     * Callers must supply the class id; it is stored as the "class_id" extra that initView reads.
     */
    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, JobRecordActivity.class).putExtra("class_id",class_id));
    }
}
