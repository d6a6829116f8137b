/*
 * Lists the morning check records of one student. The student_id extra is posted to the record
 * endpoint, and each entry in the returned data array becomes a MorningCheckRecordBean carrying
 * its time and type. Entries of type 1 also get a detail object parsed from their data field.
 * After parsing, a finally block pushes whatever records were collected to the adapter, whether
 * the parse succeeded, failed or the server returned an error code.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.MorningCheckRecordAdapter;
import com.dorlatec.teacher.bean.MorningCheckRecordBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 晨检记录
 */

public class MorningCheckRecordActivity extends BaseSwipeActivity {

    private MorningCheckRecordAdapter adapter;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the records built by getRecordList, in server order. They reach the adapter only
     * through notifyDataSetChanged.
     */
    private ArrayList<MorningCheckRecordBean> recordDatas = new ArrayList<>();
    private String student_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moring_check_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("晨检记录");
        student_id = getIntent().getStringExtra("student_id");
    }

    @Override
    protected void initData(Bundle bundle) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setFocusableInTouchMode(true);
        recyclerview.requestFocus();
        adapter = new MorningCheckRecordAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        getRecordList();
    }

    /**
     * Builds each bean by hand from the JSON, not by mapping the whole array, so each entry can
     * get its type-dependent detail.
     */
    private void getRecordList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("student_id", student_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_STUDENT_MORNING_CHECK_RECORD_URL,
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
                        // optJSONArray returns null when data is absent or not an array. The
                        // length call then throws, and the catch below absorbs the exception.
                        JSONArray jsonArray = result_json.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MorningCheckRecordBean bean = new MorningCheckRecordBean();
                            JSONObject data_object = jsonArray.getJSONObject(i);
                            bean.setTime(data_object.optString("time"));
                            bean.setType(data_object.optInt("type"));
                            // Only type 1 entries carry a detail object; beans of any other type
                            // keep just time and type.
                            if (data_object.optInt("type") == 1) {
                                String data = data_object.optString("data");
                                // org.json's optString returns the text "null" for a JSON null, so
                                // that literal is treated like an empty field and leaves the
                                // detail null.
                                if (TextUtils.isEmpty(data) || "null".equals(data)) {
                                    bean.setItemRecordbean(null);
                                } else {
                                    MorningCheckRecordBean.ItemRecordbean itemRecordbean =
                                            JsonUtil.json2pojo(data, MorningCheckRecordBean.ItemRecordbean.class);
                                    bean.setItemRecordbean(itemRecordbean);
                                }
                            }
                            recordDatas.add(bean);
                        }
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, error code or exception alike. If parsing stops partway
                    // through, the records built before the failure are still shown.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hands recordDatas to the adapter only when it holds at least one record; an empty result
     * leaves the adapter as it was.
     */
    public void notifyDataSetChanged() {
        if (recordDatas.size() != 0) {
            adapter.setNewData(recordDatas);
        }
    }

    /**
     * Puts the single extra that initView reads back as student_id.
     */
    public static void startActivity(Context context, String student_id) {
        context.startActivity(new Intent(context, MorningCheckRecordActivity.class)
                .putExtra("student_id", student_id));
    }
}
