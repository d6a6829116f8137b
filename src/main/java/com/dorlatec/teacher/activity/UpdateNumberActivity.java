/*
 * Moves the user's login to a new phone number. The current number arrives in the "safeNumber"
 * intent extra and is shown read-only. Tapping the code view sends a verification code to that
 * current number and, on success, turns the view into a 60-second countdown. Submitting posts the
 * new number, the old number and the typed code. A successful reply posts a KillEvent and opens
 * the login screen 500 ms later.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定新手机号
 */
public class UpdateNumberActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;
    @InjectView(R.id.tv_mobile)
    TextView tv_mobile;
    @InjectView(R.id.et_new_mobile)
    EditText et_new_mobile;
    /**
     * The current number from the intent. It is used both as the recipient of the verification
     * code and as old_phone when submitting, and it stays null if the extra is absent.
     */
    private String safeNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_number;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("更换手机号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        safeNumber = getIntent().getStringExtra("safeNumber");
        tv_mobile.setText(safeNumber);
    }

    @OnClick(R.id.tv_submint)
    public void tv_submint() {
        // Both inputs are trimmed. The new number is checked before the code, so when both are
        // empty only the new-number toast appears. Neither value's format is checked here.
        String code = et_code.getText().toString().trim();
        String newMobile = et_new_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(newMobile)) {
            showToast("新手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        request(newMobile, code);
    }

    // 修改登录手机号码
    private void request(String phone, String code) {
        // The server receives the typed new number, the stored current number and the code that
        // was sent to the current number.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        paramMap.put("old_phone", safeNumber);
        paramMap.put("code", code);
        Okhttp.postString(true, ConstantUrl.UPDATE_MOBILE_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a transport or API error, the exception's display message is shown as a
                // toast.
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt yields 0 when "code" is missing or not numeric, so such a reply takes
                    // the success branch. Any other value shows the server's "msg" instead.
                    if (result_json.optInt("code") == 0) {
                        showToast("修改成功,即将退出登录!");
                        // The event goes out on the default EventBus right away. The login screen
                        // only opens after the 500 ms delay that follows the toast.
                        EventBus.getDefault().post(new KillEvent());
                        HandlerUtil.getInstance(UpdateNumberActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.startActivity(UpdateNumberActivity.this);

                            }
                        }, 500);

                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    //获取验证码
    @OnClick(R.id.tv_code)
    public void code() {
        // The code always goes to the stored current number, never to the number typed into
        // et_new_mobile. A missing or empty extra stops the request here.
        if (TextUtils.isEmpty(safeNumber)) {
            showToast("手机号码不能为空");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("phone", safeNumber);
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.VERIFICATION_CODE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    if (json_response.optInt("code") == 0) {
                        showToast("请注意查收验证码");
                        // The timer runs 60,000 ms and ticks every 60 ms. For example, with 59,940
                        // ms left onTick shows "59秒". It is started only after the server reports
                        // success.
                        TimeCount timeCount = new TimeCount(60 * 1000, 60);
                        timeCount.start();
                    } else {
                        showToast(json_response.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callers must pass the current number, which initData reads back from the same "safeNumber"
     * key.
     */
    public static void startActivity(Context context, String safeNumber) {
        context.startActivity(new Intent(context, UpdateNumberActivity.class).putExtra("safeNumber", safeNumber));
    }

    /**
     * An inner class rather than a static one, so it can reach the activity's tv_code field.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p/>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p/>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the view clickable again, ending the cooldown.
            tv_code.setText("获取验证码");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            // Clickability is cleared on every tick, so repeated taps cannot request another code
            // during the countdown.
            tv_code.setClickable(false);
            // Integer division truncates. For example, 1,500 ms left shows "1秒" and 999 ms shows
            // "0秒".
            tv_code.setText(l / 1000 + "秒");

        }
    }
}
