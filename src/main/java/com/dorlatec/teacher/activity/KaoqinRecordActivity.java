/*
 * Lists one student's attendance records. The student id from the intent is posted to the record
 * endpoint, and each returned entry becomes a KaoqinRecordBean holding its type and time. The type
 * decides which nested part is parsed: 1 reads morning and afternoon data, 3 reads leave data, and
 * 2 or any other value keeps only type and time. The collected list is then handed to the adapter.
 * initData sets up the list and the empty view before the request starts, so the empty layout
 * covers the wait and any failed load.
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

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.KaoqinRecordAdapter;
import com.dorlatec.teacher.bean.KaoqinRecordBean;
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

public class KaoqinRecordActivity extends BaseSwipeActivity {
    private String student_id;
    private KaoqinRecordAdapter adapter;
    /**
     * Passed to the adapter at construction and again through setNewData; entries are only
     * appended here.
     */
    private ArrayList<KaoqinRecordBean> kaoqinRecordDatas = new ArrayList<>();
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaoqin_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("考勤记录");
        student_id = getIntent().getStringExtra("student_id");
    }

    @Override
    protected void initData(Bundle state) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KaoqinRecordAdapter(kaoqinRecordDatas);
        // Row spacing of 10 dp, converted to pixels for this device.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        // The adapter shows this layout while it has no rows.
        adapter.setEmptyView(inflate);
        getRecordList();
    }

    private void getRecordList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("student_id", student_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_STUDENT_KAOQIN_RECORD_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt gives 0 for a missing code, which counts as success here.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // optJSONArray returns null when "data" is missing or not an array; the
                        // length() call then throws into the catch and no rows are added.
                        JSONArray data_array = result_json.optJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject jsonObject = data_array.getJSONObject(i);
                            int type = jsonObject.optInt("type");
                            String time = jsonObject.optString("time");
                            // getJSONObject throws if an entry has no object under "data". That
                            // stops the whole loop, and notifyDataSetChanged is skipped: entries
                            // added before it stay in the list but the adapter is not refreshed.
                            JSONObject data_in = jsonObject.getJSONObject("data");
                            KaoqinRecordBean bean = new KaoqinRecordBean();
                            bean.setType(type);
                            bean.setTime(time);
                            if (type == 1) {
                                String amData = data_in.optString("AMData");
                                String pmData = data_in.optString("PMData");
                                // An empty value or "[]" means no morning record and the part is
                                // left null; otherwise the string is parsed into an AMbean. The
                                // afternoon and leave branches below follow the same rule.
                                if (TextUtils.isEmpty(amData) || "[]".equals(amData)) {
                                    bean.setaMbean(null);
                                } else {
                                    KaoqinRecordBean.AMbean aMbean = JsonUtil.json2pojo(amData, KaoqinRecordBean.AMbean.class);
                                    bean.setaMbean(aMbean);
                                }

                                if (TextUtils.isEmpty(pmData) || "[]".equals(pmData)) {
                                    bean.setpMbean(null);
                                } else {
                                    KaoqinRecordBean.PMbean pMbean = JsonUtil.json2pojo(pmData, KaoqinRecordBean.PMbean.class);
                                    bean.setpMbean(pMbean);
                                }

                            } else if (type == 2) {

                            } else if (type == 3) {
                                String leaData = data_in.optString("LEData");
                                if (TextUtils.isEmpty(leaData) || "[]".equals(leaData)) {
                                    bean.setLeaveBean(null);
                                } else {
                                    KaoqinRecordBean.LeaveBean leaveBean = JsonUtil.json2pojo(leaData, KaoqinRecordBean.LeaveBean.class);
                                    bean.setLeaveBean(leaveBean);
                                }

                            }
                            // Every entry is kept whatever its type, even when no nested part was
                            // parsed.
                            kaoqinRecordDatas.add(bean);
                        }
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
     * With no rows, the adapter is left as built, so the empty view stays visible.
     */
    public void notifyDataSetChanged() {
        if (kaoqinRecordDatas.size() != 0) {
            adapter.setNewData(kaoqinRecordDatas);
        }
    }

    /**
     * Puts the student id into the extra that initView reads back.
     */
    public static void startActivity(Context context, String student_id) {
        context.startActivity(new Intent(context, KaoqinRecordActivity.class)
                .putExtra("student_id", student_id)
        );
    }
}
