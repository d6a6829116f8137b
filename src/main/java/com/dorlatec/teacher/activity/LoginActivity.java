/*
 * Signs a teacher in with a phone number and an SMS code, then runs a chain of steps before
 * opening the main screen. loginRequest posts the phone, the code and the push registration id. On
 * code 0 it stores the returned token with Okhttp and passes the IM account and signature to
 * loginMI. A successful IM login saves those credentials in MyApplication and calls getUserInfo,
 * which stores the user bean and kid, updates the IM profile, and ends in handlerLogin, which
 * opens MainActivity after a delay. code() requests the SMS code and starts TimeCount, which locks
 * the code button while it counts down.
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

import cn.jpush.android.api.JPushInterface;

import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.UserBean;
import com.dorlatec.teacher.camera.devicelogin.CameraLoginDialog;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.DialogUtil;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.sdk.presentation.business.LoginBusiness;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.StateBarTranslucentUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_code)
    TextView tv_code;
    /**
     * A new dialog is made for each loginRequest; it is kept in a field so later callbacks in the
     * chain (IM login, user info) can dismiss it.
     */
    private CameraLoginDialog cameraLoginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StateBarTranslucentUtils.setStateBarTranslucent(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefills the phone field with the account that loginRequest saved on an earlier attempt.
        String loginAccount = MyApplication.getInstance().getLoginAccount();
        et_mobile.setText(loginAccount);
    }

    @OnClick(R.id.tv_login)
    public void sginIn() {
        login();
    }

    public void login() {

        // Both inputs are trimmed; the account is checked first, so when both are empty only the
        // mobile message appears.
        String account = et_mobile.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.mobile_unable_empty));
        } else if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.v_code_unable_empty));
        } else {
            loginRequest(account, code);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, which
     * Android otherwise rejects.
     */
    public static void startActivity(Context context, String account, String password) {
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("account", account)
                .putExtra("password", password)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void loginRequest(String account, String v_code) {
        // The JPush registration id is sent with the login as "jpush_id", tying this device to the
        // account on the server.
        String registrationID = JPushInterface.getRegistrationID(this);
        Logutil.e("mira ==== registrationID==" + registrationID);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", account);
        paramMap.put("code", v_code);
        paramMap.put("jpush_id", registrationID);
        cameraLoginDialog = new CameraLoginDialog(this, "正在登录...");
        cameraLoginDialog.show();
        // The account is saved before the result is known, so it is prefilled next time even if
        // this login fails.
        MyApplication.getInstance().setLoginAccount(account);
        Okhttp.postString(false, ConstantUrl.LOGIN_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                if (cameraLoginDialog != null) {
                    cameraLoginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    // The token is handed to Okhttp before the IM login starts, so it is already
                    // set when getUserInfo posts later in the chain.
                    if (result_json.optInt("code") == 0) {
                        JSONObject data_json = result_json.optJSONObject("data");
                        String token = data_json.optString("token");
                        String im_account = data_json.optString("im_account");
                        String im_password = data_json.optString("im_password");
                        String user_sig = data_json.optString("user_sig");
                        Okhttp.setTokenId(token);
                        loginMI(im_account, im_password, user_sig);
                    } else if (4 == result_json.optInt("code")) {
                        if (cameraLoginDialog != null) {
                            cameraLoginDialog.dismiss();
                        }
                        DialogUtil.showLoginErrorDialogs(LoginActivity.this, "", new DialogUtil.DialogBack() {
                            @Override
                            public void clickOK() {
                                showToast("暂时不能申诉");
                            }

                            @Override
                            public void clickNO() {

                            }
                        });
                    } else {
                        if (cameraLoginDialog != null) {
                            cameraLoginDialog.dismiss();
                        }
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // This also catches a response without a "data" object: optJSONObject returns
                    // null and the optString call that follows throws.
                    if (cameraLoginDialog != null) {
                        cameraLoginDialog.dismiss();
                    }
                    showToast("异常出错,请重试!");
                    e.printStackTrace();
                }
            }
        });
    }

    private void loginMI(final String im_account, final String im_password, final String user_sig) {
        // Only the account and user_sig are used to sign in to IM; im_password is not sent here
        // and is just saved on success.
        LoginBusiness.loginIm(im_account, user_sig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Logutil.e("mira==登录失败=======" + i);
                Logutil.e("mira==登录失败=======" + s);
                if (cameraLoginDialog != null) {
                    cameraLoginDialog.dismiss();
                }

                showToast("登录失败");
            }

            @Override
            public void onSuccess() {
                // The IM credentials are stored only after the IM login succeeds, and only then
                // does the chain move on to getUserInfo.
                MyApplication.getInstance().setMIAoccunt(im_account);
                MyApplication.getInstance().setMIPWD(im_password);
                MyApplication.getInstance().setMISig(user_sig);
                getUserInfo();
            }
        });
    }

    public void getUserInfo() {
        Map<String, String> param = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_USERINFO_URL, param, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                // A user-info failure closes the dialog with no message, so the user stays on the
                // login screen.
                if (cameraLoginDialog != null) {
                    cameraLoginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed first because this is the last network step, whatever the
                // body turns out to be.
                if (cameraLoginDialog != null) {
                    cameraLoginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        final UserBean userBean = JsonUtil.json2pojo(content, UserBean.class);
                        if (userBean != null) {
                            // kid is stored on Okhttp as a string built from the bean's value.
                            Okhttp.setKid(userBean.getKid() + "");
                        }
                        MyApplication.getInstance().setUserInfo(userBean);
                        // Nickname and avatar are pushed to the IM profile; the outcome is only
                        // logged, and handlerLogin below runs without waiting for it.
                        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
                        param.setNickname(userBean.getName());  //昵称
                        param.setFaceUrl(userBean.getPicture()); // 头像
                        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {       //设置昵称
                            @Override
                            public void onError(int code, String desc) {
                                //错误码code和错误描述desc，可用于定位请求失败原因
                                Logutil.e("mira === 失败");
                            }

                            @Override
                            public void onSuccess() {
                                Logutil.e("mira ===== 成功");
                            }
                        });

                        handlerLogin();
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the dialog is already closed, so the user is
                    // left on this screen.
                    e.printStackTrace();
                }

            }
        });

    }

    private void handlerLogin() {
        showToast(getResources().getString(R.string.login_succeed));
        currentFinish();

    }

    private void currentFinish() {
        // MainActivity opens one second after the success toast; finish() then removes the login
        // screen so Back does not return to it.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(LoginActivity.this);
                finish();
            }
        }, 1000);
    }

    @OnClick(R.id.tv_code)
    public void code() {
        String mobile = et_mobile.getText().toString().trim();
        // An empty phone number stops here, before any request or countdown.
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("phone", mobile);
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
                        // Counts down 60 seconds with ticks every 60 ms; a new timer is started
                        // after each successful code request.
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

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the label is restored and the button can be tapped again.
            tv_code.setText("获取验证码");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The button is disabled on every tick, so it stays locked for as long as the timer
            // runs.
            tv_code.setClickable(false);
            // Integer division shows whole seconds left, truncated: with 59,940 ms remaining the
            // label reads 59.
            tv_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
