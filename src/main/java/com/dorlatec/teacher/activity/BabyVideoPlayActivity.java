/*
 * Shows which video is playing and lists the reviews posted on it. initData reads the video id,
 * url, cover url and name from the starting intent. It sets up a vertical list with 8 dp item
 * spacing and then requests all reviews for that video id. A success response replaces the
 * adapter's data with the parsed commentData array.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.VideoReviewListAdapter;
import com.dorlatec.teacher.bean.ReviewBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BabyVideoPlayActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String vid;
    private VideoReviewListAdapter adapter;
    private String url;
    private String videoname;
    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_paly;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        // All four extras are set by startActivity; vid is the key sent to the review query.
        vid = getIntent().getStringExtra("vid");
        url = getIntent().getStringExtra("url");
        coverUrl = getIntent().getStringExtra("coverUrl");
        videoname = getIntent().getStringExtra("videoname");
        tv_title.setText("正在播放:" + videoname);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoReviewListAdapter();
        // dip2px turns 8 dp into pixels for the device's density, so the gap between reviews looks
        // the same across screens.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        getAllReview();
    }

    /**
     * 查询所有点评
     */
    private void getAllReview() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("video_id", vid);
        Okhttp.postString(false, ConstantUrl.GET_REVIEW_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    // On code 0 the commentData field of data holds the review array as a JSON
                    // string. It is converted to ReviewBean objects and becomes the adapter's
                    // whole data set, replacing what was shown.
                    if (result_json.optInt("code") == 0) {
                        JSONObject data_json = result_json.optJSONObject("data");
                        adapter.setNewData(JsonUtil.json2beans(data_json.optString("commentData"), ReviewBean.class));

                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A malformed body, or a success with no data object, ends here with a generic
                    // retry toast.
                    showToast("异常出错,请重试!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Arguments run vid, url, coverUrl, videoname; the extra keys must match those read in
     * initData.
     */
    public static void startActivity(Context context, String vid, String url, String coverUrl, String videoname) {
        context.startActivity(new Intent(context, BabyVideoPlayActivity.class).putExtra("vid", vid)
                .putExtra("coverUrl", coverUrl).putExtra("videoname", videoname)
                .putExtra("url", url));
    }
}
