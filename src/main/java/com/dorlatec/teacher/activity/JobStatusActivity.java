/*
 * Shows a class's current homework. The class id comes from the intent and is posted with type "1"
 * to the job record endpoint. An empty answer shows the no-job panel; otherwise the title,
 * content, time and pictures of the first returned entry are shown. The header's right text opens
 * the job record screen and the send button opens the send screen, both with the same class id.
 * Pictures appear because PicAdapter is built over picDatas, so filling that list and notifying
 * the adapter is the only path to the list view.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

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
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class JobStatusActivity extends BaseSwipeActivity {
    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.ll_no_job)
    LinearLayout ll_no_job;
    @InjectView(R.id.ll_yet_job)
    LinearLayout ll_yet_job;
    private PicAdapter picAdapter;
    /**
     * The same list instance is handed to PicAdapter, which reads rows straight from it; this
     * screen only ever appends to it.
     */
    private ArrayList<JobDetailsBean.UrlBean> picDatas = new ArrayList<>();
    private String class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_status;
    }

    @Override
    protected void initView() {
        class_id = getIntent().getStringExtra("class_id");
        initTopBarForRightTextGrary("今日作业", "作业记录", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                JobRecordActivity.startActivity(JobStatusActivity.this, class_id);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This runs after injection because it needs listview; the adapter starts over the
        // still-empty picDatas.
        picAdapter = new PicAdapter(this, picDatas);
        listview.setAdapter(picAdapter);
        getDetails();
    }

    @OnClick(R.id.bt_send_job)
    public void bt_send_job() {
        SendJobActivity.startActivity(this, class_id);
    }

    /**
     * 获取作业详情
     */
    private void getDetails() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("class_id", class_id);
        paramMap.put("type", "1");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.JOB_RECORD_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // Both the error and response paths hide the progress bar shown before the call.
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt yields 0 when "code" is missing or not numeric, so a reply without a
                    // code is treated as success.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        // optString returns "" for a missing "data" key, so a missing key, an
                        // empty value or the literal "[]" all show the no-job panel.
                        if (TextUtils.isEmpty(data) || "[]".equals(data)) {
                            ll_no_job.setVisibility(View.VISIBLE);
                            ll_yet_job.setVisibility(View.GONE);
                        } else {
                            ll_yet_job.setVisibility(View.VISIBLE);
                            ll_no_job.setVisibility(View.GONE);
                            ArrayList<JobDetailsBean> jobDetailsBeanArrayList = JsonUtil.json2beans(data, JobDetailsBean.class);
                            // Only the first entry is shown. If the parsed list is empty, get(0)
                            // throws and the catch below handles it.
                            JobDetailsBean bean = jobDetailsBeanArrayList.get(0);
                            if (bean != null) {
                                tv_title.setText(bean.getTitle());
                                tv_content.setText(bean.getContent());
                                tv_time.setText(TimeUtil.getJobDate(bean.getCreated_at()));
                                picDatas.addAll(bean.getUrl());
                                // The adapter is notified only when the entry actually brought
                                // pictures.
                                if (picDatas.size() != 0) {
                                    picAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If pictures were appended before the exception, the adapter is still told so
                    // that they show.
                    if (picDatas.size() != 0) {
                        picAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Static so that it holds no reference to the activity. It keeps its own reference to the list
     * given to super and reads the row's picture URL from it by position.
     */
    static class PicAdapter extends BaseArrayListAdapter {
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
        public void onInitView(View view, int position) {
            ImageView iv_pic = get(view, R.id.iv_pic);
            ImageLoader.display(context, beans.get(position).getPicurl(), iv_pic);
        }
    }

    /**
     * Puts the class id into the extra that initView reads back.
     */
    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, JobStatusActivity.class)
                .putExtra("class_id", class_id)
        );
    }
}
