/*
 * Shows the details of one approval request and lets the user accept or refuse it; the details are
 * a picture, a name, a relation, a student name and two student numbers. startActivity passes the
 * request id and its current verify_status. initData sets the status icon, shows the accept and
 * refuse buttons only for status "0", and then fetches the details by id to fill the fields.
 * Accepting posts status "1", and refusing posts "2" with a required reason from et_content. On
 * success it posts a PatriarchApproveEvent and closes the screen after 500 ms. Tapping the phone
 * number opens a call dialog, asking for CALL_PHONE first if needed.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.PatriarchApproveInfoBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.PatriarchApproveEvent;
import com.dorlatec.teacher.utils.DialogUtil;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PatriarchAcceptActivity extends BaseSwipeActivity {


    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_baby_name)
    TextView tv_baby_name;
    @InjectView(R.id.tv_student_num)
    TextView tv_student_num;
    @InjectView(R.id.tv_relation)
    TextView tv_relation;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.tv_stytem_student_num)
    TextView tv_stytem_student_num;
    @InjectView(R.id.tv_result)
    TextView tv_result;
    @InjectView(R.id.tv_consent)
    TextView tv_consent;
    @InjectView(R.id.tv_refuse)
    TextView tv_refuse;
    @InjectView(R.id.iv_status)
    ImageView iv_status;
    @InjectView(R.id.et_content)
    EditText et_content;
    /**
     * Request id from the launching intent. It is sent with both the detail query and the
     * decision.
     */
    private String id;
    /**
     * The caller's status, used only to set up the initial icon and buttons. It is not updated
     * from the server's reply.
     */
    private String verify_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patriarch_accept;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("审核受理");
    }

    @Override
    protected void initData(Bundle bundle) {
        id = getIntent().getStringExtra("id");
        verify_status = getIntent().getStringExtra("verify_status");
        // A missing extra or any value other than "0", "1" or "2" matches no branch, so the icon
        // and button visibility stay as the layout defines them.
        if ("0".equals(verify_status)) {
            //未受理
            tv_refuse.setVisibility(View.VISIBLE);
            tv_consent.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.icon_not_approve);
        } else if ("1".equals(verify_status)) {
            //已受理
            iv_status.setImageResource(R.drawable.icon_yet_approve);
            tv_refuse.setVisibility(View.GONE);
            tv_consent.setVisibility(View.GONE);
        } else if ("2".equals(verify_status)) {
            //已拒绝
            iv_status.setImageResource(R.drawable.patriarch_refaue_icon);
            tv_refuse.setVisibility(View.GONE);
            tv_consent.setVisibility(View.GONE);
        }
        // Details load whatever the status, so requests that were already handled still show their
        // data.
        getPatriarchInfo();
    }

    @OnClick(R.id.tv_consent)
    public void tv_consent() {
        // Accepting sends status "1" with an empty reason, and getPatriarchAccept leaves that
        // reason out of the request.
        getPatriarchAccept("1", "");
    }

    @OnClick(R.id.tv_refuse)
    public void tv_refuse() {
        // Input made only of spaces trims to empty and is rejected before any request is made.
        String refuse_cause = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(refuse_cause)) {
            showToast("拒绝原因不能为空");
            return;
        }
        getPatriarchAccept("2", refuse_cause);
    }

    /**
     * Fetches the request details by id. On error only the progress bar is hidden and no message
     * is shown, unlike in getPatriarchAccept.
     */
    private void getPatriarchInfo() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_PATRIARCH_APPROVE_INFO_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // Only code 0 counts as success; any other code shows the server's msg. A body
                    // that is not JSON throws and is only logged.
                    if (result_json.optInt("code") == 0) {
                        String data = result_json.optString("data");
                        PatriarchApproveInfoBean bean = JsonUtil.json2pojo(data, PatriarchApproveInfoBean.class);
                        // If data cannot be turned into a bean, every field keeps its layout text.
                        if (bean != null) {
                            ImageLoader.disPlayCircleImage(PatriarchAcceptActivity.this, bean.getPicture(), iv_pic);
                            tv_baby_name.setText(bean.getStudent_name());
                            tv_name.setText(bean.getName());
                            tv_phone.setText(bean.getPhone());
                            tv_relation.setText(bean.getRelation());
                            tv_student_num.setText(bean.getStudent_no());
                            tv_stytem_student_num.setText(bean.getStudent_no_true());
                            // Only result 1 gets the first label in #42CF76. Any other value,
                            // including 0, gets the second label in #FF5C48.
                            if (bean.getResult() == 1) {
                                tv_result.setText("一致");
                                tv_result.setTextColor(Color.parseColor("#42CF76"));
                            } else {
                                tv_result.setText("不一致");
                                tv_result.setTextColor(Color.parseColor("#FF5C48"));
                            }
                        }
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
     * Posts the decision for this id. verify_reason is added only when non-empty, so an accept
     * ("1", "") never carries one.
     */
    private void getPatriarchAccept(String verify_status, String refuse_cause) {
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(refuse_cause)) {
            paramMap.put("verify_reason", refuse_cause);
        }
        paramMap.put("id", id);
        paramMap.put("verify_status", verify_status);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ACCEPT_PATRIARCH_APPROVE_URL, paramMap, new Okhttp.CallBac() {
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
                    if (result_json.optInt("code") == 0) {
                        // Accept and refuse both show the same success toast.
                        showToast("受理成功");
                        // Posted on the default EventBus before the screen closes so that
                        // subscribers can react. The event carries no data.
                        EventBus.getDefault().post(new PatriarchApproveEvent());
                        // finish() runs 500 ms later, so the screen stays up briefly after the
                        // toast appears.
                        HandlerUtil.getInstance(PatriarchAcceptActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.tv_phone)
    public void phone() {
        // The number is read from the displayed text, so it is an empty string until the details
        // have loaded.
        String mobile = tv_phone.getText().toString().trim();
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (PermissionUtils.hasPermissions(this, perms)) {
            callphone(mobile);
        } else {
            // 11 matches the @AfterPermissionGranted(11) method below. Both values must change
            // together.
            PermissionUtils.requestPermissions(this, "需要打电话权限", 11, perms);
        }
    }

    /**
     * Runs again through the permission library once request 11 is granted, which can only call a
     * method without parameters; the number is read from the shown field again.
     */
    @AfterPermissionGranted(11)
    public void callphone() {
        callphone(tv_phone.getText().toString().trim());
    }

    /**
     * Opens the app's call dialog with a "Tel: " label followed by the number.
     */
    public void callphone(String companyMobile) {
        DialogUtil.showCallDialog(this,"Tel: " + companyMobile,companyMobile);
    }

    /**
     * initData reads both extras; id is needed by both server requests.
     */
    public static void startActivity(Context context, String id, String verify_status) {
        context.startActivity(new Intent(context, PatriarchAcceptActivity.class)
                .putExtra("verify_status", verify_status)
                .putExtra("id", id));
    }
}
