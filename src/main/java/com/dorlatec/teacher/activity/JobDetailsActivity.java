/*
 * Fetches one homework item by the id passed as the "job_id" extra and shows its title, content,
 * creation date and pictures. initView reads the id. initData attaches PicAdapter to the scroll
 * list view before calling getDetails, so the adapter exists before any response arrives.
 * getDetails posts the id as "homework_id". On a code of 0 it fills the text views and appends the
 * picture entries to picDatas, which is the same list object PicAdapter reads from.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.JobDetailsBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseArrayListAdapter;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class JobDetailsActivity extends BaseSwipeActivity {

    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    private String job_id;
    private PicAdapter picAdapter;
    private ArrayList<JobDetailsBean.UrlBean> picDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_details;
    }

    @Override
    protected void initView() {
        // job_id is null if the extra is missing, and is then put into the request map as null.
        job_id = getIntent().getStringExtra("job_id");
        initTopBarForLeftGray("作业详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        picAdapter = new PicAdapter(this, picDatas);
        listview.setAdapter(picAdapter);

        getDetails();
    }

    private void getDetails() {
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("homework_id",job_id);
        // The progress bar is hidden in both callbacks before any parsing, so a failed parse still
        // removes it.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.JOB_DETAILS_URL, paramMap, new Okhttp.CallBac() {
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
                    // optInt yields 0 when "code" is missing, so a response without a code takes
                    // the success branch.
                    int status = result_json.optInt("code");
                    if(status == 0){
                        String data = result_json.optString("data");
                        JobDetailsBean bean = JsonUtil.json2pojo(data,JobDetailsBean.class);

                        if(bean != null){
                            tv_title.setText(bean.getTitle());
                            tv_content.setText(bean.getContent());
                            tv_time.setText(TimeUtil.getJobDate(bean.getCreated_at()));

                            picDatas.addAll(bean.getUrl());

                            // The refresh is skipped when the item has no pictures, which leaves
                            // the list empty.
                            if(picDatas.size() != 0){
                                picAdapter.notifyDataSetChanged();
                            }
                        }

                    }else{
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Any exception while parsing or binding is only printed. Pictures that were
                    // already appended are still shown by refreshing the list.
                    e.printStackTrace();
                    if(picDatas.size() != 0){
                        picAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public static void startActivity(Context context, String job_id) {
        context.startActivity(new Intent(context, JobDetailsActivity.class).putExtra("job_id", job_id));
    }

    /**
     * Static, so it holds no reference to the activity. It keeps its own reference to the list it
     * was given and renders each entry as an item_job_pic row.
     */
    static class PicAdapter extends BaseArrayListAdapter{

        private ArrayList<JobDetailsBean.UrlBean> beans;
        public PicAdapter(Context context, ArrayList<JobDetailsBean.UrlBean> beans) {
            super(context, beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_job_pic;
        }

        @Override
        public void onInitView(View convertView, int position) {
            ImageView iv_pic = get(convertView,R.id.iv_pic);
            // Loads the entry's picture URL into the row's ImageView. position indexes the same
            // list that picDatas fills.
            ImageLoader.display(context,beans.get(position).getPicurl(),iv_pic);
        }
    }
}
