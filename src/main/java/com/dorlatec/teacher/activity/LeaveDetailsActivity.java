/*
 * Shows one leave request and lets the teacher accept or refuse it. initData takes leave_id from
 * the Intent, and Leave() posts it to the details endpoint. A code 0 reply is parsed into a
 * LeaveManageBean, which initLeave copies into the views; the two action buttons show only while
 * the status is 0. consent() and refause() call approveLeave with "1" or "2". On success it posts
 * a LeaveHandlerEvent on the default EventBus and closes the screen 500 ms later. Both requests
 * show the progress bar while running, and on failure they toast the server's msg or the error's
 * display message.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.LeaveManageBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.LeaveHandlerEvent;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LeaveDetailsActivity extends BaseSwipeActivity {
    /**
     * Set in initData; both click handlers skip the request when it is null or empty.
     */
    private String leave_id;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.tv_baby_name)
    TextView tv_baby_name;
    @InjectView(R.id.tv_baby_class)
    TextView tv_baby_class;
    @InjectView(R.id.tv_baby_teacher)
    TextView tv_baby_teacher;
    @InjectView(R.id.tv_leave_type)
    TextView tv_leave_type;
    @InjectView(R.id.tv_leave_persion)
    TextView tv_leave_persion;
    @InjectView(R.id.tv_leave_persion_relation)
    TextView tv_leave_persion_relation;
    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_leave_cause)
    TextView tv_leave_cause;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_refuse)
    TextView tv_refuse;
    @InjectView(R.id.tv_consent)
    TextView tv_consent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("请假数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        leave_id = getIntent().getStringExtra("leave_id");
        Leave();
    }


    /**
     * 点击同意改按钮
     */
    @OnClick(R.id.tv_consent)
    public void consent() {
        // "1" is the status value that initLeave later labels as reviewed.
        if (!TextUtils.isEmpty(leave_id)){
            approveLeave("1");
        }
    }

    /**
     * 点击拒绝改按钮
     */
    @OnClick(R.id.tv_refuse)
    public void refause() {
        // "2" is the status value that initLeave labels as refused and colors red.
        if (!TextUtils.isEmpty(leave_id)){
            approveLeave("2");
        }
    }


    /**
     * Fetches the leave record. Both callbacks hide the progress bar first, whether the request
     * succeeded or failed.
     */
    public void Leave() {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null" rather than a null map value.
        map.put("leave_id", "" + leave_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.LEAVE_DETAILS_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                JSONObject response_json;
                try {
                    response_json = new JSONObject(response);
                    // optInt returns 0 when "code" is absent or not numeric, so such a reply takes
                    // the success branch.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        LeaveManageBean been = JsonUtil.json2pojo(content, LeaveManageBean.class);
                        // A null result from the conversion is skipped, leaving the views as laid
                        // out.
                        if (been != null) {
                            initLeave(been);
                        }
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the screen shows no message for them.
                    e.printStackTrace();
                }
            }
        });
    }


    private void initLeave(LeaveManageBean leaveManageBean) {
        if (leaveManageBean != null) {
            ImageLoader.disPlayCircleImage(this, leaveManageBean.getPicture(), iv_pic);
            tv_baby_class.setText("班级:  " + leaveManageBean.getClass_name());
            tv_baby_teacher.setText("老师:  " + leaveManageBean.getTeacher_name());
            tv_baby_name.setText(leaveManageBean.getName());
            tv_leave_type.setText(leaveManageBean.getType());
            tv_leave_persion.setText(leaveManageBean.getParent_name());
            tv_start_time.setText(TimeUtil.getMyDate(leaveManageBean.getStart_time()));
            tv_end_time.setText(TimeUtil.getMyDate(leaveManageBean.getEnd_time()));
            tv_leave_cause.setText(leaveManageBean.getReason());
            tv_leave_persion_relation.setText(leaveManageBean.getRelation());
            // Only a pending request (status 0) shows the refuse and consent buttons; every other
            // status hides both.
            if (leaveManageBean.getStatus() == 0) {
                tv_refuse.setVisibility(View.VISIBLE);
                tv_consent.setVisibility(View.VISIBLE);
            } else {
                tv_refuse.setVisibility(View.GONE);
                tv_consent.setVisibility(View.GONE);
            }

            // A status other than 0, 1 or 2 leaves tv_status with its layout text and color.
            if (leaveManageBean.getStatus() == 0) {
                tv_status.setText("待审核");
                tv_status.setTextColor(getResources().getColor(R.color.white));
            } else if (leaveManageBean.getStatus() == 1) {
                tv_status.setText("已审核");
                tv_status.setTextColor(getResources().getColor(R.color.white));
            } else if (leaveManageBean.getStatus() == 2) {
                tv_status.setText("拒绝");
                tv_status.setTextColor(Color.parseColor("#FF5C48"));
            }

        }
    }


    /**
     * Sends leave_id with the chosen status. The reply goes through the same code-0 check as
     * Leave().
     */
    public void approveLeave(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("leave_id", leave_id + "");
        map.put("status", status);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.LEAVE_ACCEPT_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                JSONObject response_json;
                try {
                    response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        showToast("受理成功");
                        // Any subscriber to LeaveHandlerEvent on the default bus is notified at
                        // once, before this screen closes.
                        EventBus.getDefault().post(new LeaveHandlerEvent());
                        // finish() runs 500 ms later through the handler that HandlerUtil returns,
                        // not immediately.
                        HandlerUtil.getInstance(LeaveDetailsActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The extra key must be "leave_id", the name that initData reads.
     */
    public static void startActivity(Context context,String leave_id){
        context.startActivity(new Intent(context,LeaveDetailsActivity.class).putExtra("leave_id",leave_id));
    }


}
