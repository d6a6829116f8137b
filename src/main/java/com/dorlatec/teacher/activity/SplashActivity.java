/*
 * Decides at launch where the app goes next: the guide screen, the login screen, or the main
 * screen once chat sign-in is settled. When storage, audio, phone and camera permissions are held,
 * init() starts the chat and sign-in SDKs and restores the last user id and sig. It then goes
 * home, signs in to chat with this activity as the callback, or opens login. Chat login success
 * leads to navToHome(), which builds the chat user config with its listeners, refreshes the
 * profile and push token on the server, then opens the main screen. Each move to another screen
 * also finishes this activity.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.UserBean;
import com.dorlatec.teacher.chat.model.UserInfo;
import com.dorlatec.teacher.chat.ui.customview.DialogActivity;
import com.dorlatec.teacher.chat.service.TLSService;
import com.dorlatec.teacher.chat.service.TlsBusiness;
import com.dorlatec.teacher.chat.utils.PushUtil;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.DialogUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.sdk.presentation.business.InitBusiness;
import com.tencent.qcloud.sdk.presentation.business.LoginBusiness;
import com.tencent.qcloud.sdk.presentation.event.FriendshipEvent;
import com.tencent.qcloud.sdk.presentation.event.GroupEvent;
import com.tencent.qcloud.sdk.presentation.event.MessageEvent;
import com.tencent.qcloud.sdk.presentation.event.RefreshEvent;
import com.tencent.qcloud.sdk.presentation.viewfeatures.SplashView;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements SplashView, TIMCallBack {

    /**
     * Request code passed to startActivityForResult when the login screen is opened.
     */
    private int LOGIN_RESULT_CODE = 100;

    @Override
    protected int getLayoutId() {
        // Both window changes ride on supplying the layout: any notifications this app has posted
        // are cancelled and the window is made fullscreen before the splash layout id is returned.
        clearNotification();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        //判断是否是第一次开启应用
        boolean isFirstOpen = MyApplication.sp.getBoolean("isGuide", false);
        // The "isGuide" preference reads false when it was never stored, so on a fresh install the
        // guide opens and this screen closes; init() checks the same flag again before any setup.
        if (!isFirstOpen) {
            GuideActivity.startActivity(this);
            finish();
            return;
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 自动登录
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Setup starts at once only when all five permissions are granted. Otherwise the request
        // uses code 10, the same number tagged on init(), so init() is the method run after the
        // user grants them.
        if (PermissionUtils.hasPermissions(this, perms)) {
            init();
        } else {
            PermissionUtils.requestPermissions(this, "您需要开启的权限,不开启有可能影响您的使用.", 10, perms);
        }
    }

    @Override
    public void navToHome() {
        // Push and message singletons are obtained first, so their instances are in place before
        // the listeners below are registered.
        PushUtil.getInstance(this);
        //进入主页面
        MessageEvent.getInstance();
        TIMUserConfig userConfig = new TIMUserConfig();
        // Status listener: being forced offline sends the user to login and closes this screen.
        // The connection listener that follows only logs.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                navToLogin();
                finish();
            }

            @Override
            public void onUserSigExpired() {
                // This splash has finished long before, so the user is asked on the app's own
                // dialog screen, started from the application.
                MyApplication.getInstance().startActivity(new Intent(MyApplication.getInstance(), DialogActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Logutil.e("trace IM================onConnected");
                    }


                    @Override
                    public void onDisconnected(int code, String desc) {
                        Logutil.e("trace IM==========onDisconnected连接断开=====code==" + code);
                        Logutil.e("trace IM==========onDisconnected连接断开=====desc==" + desc);

                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Logutil.e("trace IM================onWifiNeedAuth");
                    }
                });


        // Each event singleton adds its own listeners to the config. The config returned by the
        // friendship, group and message steps is the one kept, and it reaches the chat manager
        // only after all of them have run.
        RefreshEvent.getInstance().init(userConfig);

        // 设置关注关系链监听
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);

        // 设置消息监听
        userConfig = MessageEvent.getInstance().init(userConfig);

        TIMManager.getInstance().setUserConfig(userConfig);
        //设置自己的nickName和头像
        if (MyApplication.getInstance().getUserInfo() != null) {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            param.setNickname(MyApplication.getInstance().getUserInfo().getName());
            param.setFaceUrl(MyApplication.getInstance().getUserInfo().getPicture());
            TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Logutil.e("trace === 失败");
                }

                @Override
                public void onSuccess() {
                    Logutil.e("trace ===== 成功");
                }
            });

        }
        // 刷新用户信息
        getUserInfo();
        // 发送推送token
        setPushToken();
        // The main screen opens and the splash is finished, so Back does not return here.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void navToLogin() {
        // Also reached from the forced-offline listener and from every failure branch in onError()
        // except the cancel button of the 6208 dialog.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivityForResult(intent, LOGIN_RESULT_CODE);
        finish();
    }

    @Override
    public boolean isUserLogin() {
        // True only when a last user id exists and the sign-in service reports that no new login
        // is needed for it. In that case init() goes home without calling chat login.
        return UserInfo.getInstance().getId() != null && !TLSService.getInstance().needLogin(UserInfo.getInstance().getId());
    }

    @Override
    public void onError(int i, String s) {
        Logutil.e("trace =========login error : code " + i + " " + s);
        switch (i) {
            case 6200:
                //登录失败，当前无网络
                Logutil.e("trace=======登录失败，当前无网络=== 去登录");
                navToLogin();
                break;
            case 6208:
                //需要重新登录
                DialogUtil.showLoginDialogs(this, "你的账号已在其他终端登录,重新登录", new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        EventBus.getDefault().post(new KillEvent());
                        navToLogin();
                    }

                    @Override
                    public void clickNO() {
                        EventBus.getDefault().post(new KillEvent());
                    }
                });
                break;
            default:
                Logutil.e("trace=======登录失败，请稍后重试=== 去登录");
                navToLogin();
                break;


        }
    }

    @Override
    public void onSuccess() {
        Logutil.e("trace ==== trace ==聊天登录成功");
        navToHome();
    }

    /**
     * Runs from initData() when the permissions are already held, or after request 10 is granted.
     * The guide check is repeated so setup never runs before the guide has been seen.
     */
    @AfterPermissionGranted(10)
    private void init() {

        //判断是否是第一次开启应用
        boolean isFirstOpen = MyApplication.sp.getBoolean("isGuide", false);
        if (!isFirstOpen) {
            GuideActivity.startActivity(this);
            finish();
            return;
        }

        // 初始化log配置
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        // 获取log配置
        int loglvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());


        InitBusiness.start(getApplicationContext(), loglvl);
        // init tls sdk
        TlsBusiness.init(getApplicationContext());
        // 初始化用户
        String id = TLSService.getInstance().getLastUserIdentifier();
        // The last signed-in identifier from the sign-in service and the sig kept by the
        // application become the chat user. The sig log line prints only whether a sig is set, not
        // the sig itself.
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(MyApplication.getInstance().getMISig());
        Logutil.e("trace =====id =======" + UserInfo.getInstance().getId());
        Logutil.e("trace =====MIAoccunt =======" + MyApplication.getInstance().getMIAoccunt());
        Logutil.e("trace =====UserSig set ==" + !TextUtils.isEmpty(UserInfo.getInstance().getUserSig()));
        boolean locaglogin = MyApplication.getInstance().isLogin();
        // If the user is not logged in locally, the login screen opens. If they are and the
        // sign-in service still holds a valid session, the app goes home directly. Otherwise, with
        // both id and sig non-empty, chat login is attempted and its result arrives in onSuccess()
        // or onError(). With either one empty, login opens; for example, id "t1" with an empty sig
        // leads to login.
        if (locaglogin) {
            if (isUserLogin()) {
                navToHome();
            } else if (!TextUtils.isEmpty(UserInfo.getInstance().getId()) && !TextUtils.isEmpty(MyApplication.getInstance().getMISig())) {
                LoginBusiness.loginIm(UserInfo.getInstance().getId(), MyApplication.getInstance().getMISig(), this);
            } else {
                navToLogin();
            }

        } else {

            navToLogin();
        }

    }


    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void clearNotification() {
        // cancelAll removes every notification this app currently shows.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }


    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // Needs both a token and a kid. With either one empty nothing is sent, and the cached user
        // stays as it is.
        if (TextUtils.isEmpty(Okhttp.getTokenId()) || TextUtils.isEmpty(Okhttp.getKid())) {
            return;
        }
        Map<String, String> param = new HashMap<String, String>();
        // Sends an empty parameter map. Errors are ignored, so a failed request leaves the cached
        // user and the chat profile unchanged.
        Okhttp.postString(true, ConstantUrl.GET_USERINFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optInt returns 0 when "code" is missing or not a number, so such a reply
                    // also goes down the success branch.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        UserBean userBean = JsonUtil.json2pojo(content, UserBean.class);
                        if (userBean != null) {
                            // The kid from the server replaces the stored one and is turned to
                            // text by concatenation; for example, 42 becomes "42".
                            Okhttp.setKid(userBean.getKid() + "");
                        }
                        // The parsed user is stored in the application, then the chat profile gets
                        // its name and picture. Any exception from parsing or from these calls is
                        // caught below and only printed.
                        MyApplication.getInstance().setUserInfo(userBean);
                        //设置自己的nickName和头像
                        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
                        param.setNickname(userBean.getName());
                        param.setFaceUrl(userBean.getPicture());
                        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Logutil.e("trace === 失败");
                            }

                            @Override
                            public void onSuccess() {
                                Logutil.e("trace ===== 成功");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setPushToken() {
        // Sent only while the app is logged in. The device's push registration id goes to the
        // server under "jpush_id", and the reply is ignored.
        if (MyApplication.getInstance().isLogin()) {
            Map<String, String> param = new HashMap<String, String>();
            String registrationID = JPushInterface.getRegistrationID(this);
            Logutil.e("trace ==========jpush_id=========" + registrationID);
            param.put("jpush_id", registrationID);
            Okhttp.postString(true, ConstantUrl.SEND_PUSH_TOKEN_URL, param, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        }
    }


    /**
     * Plain launch helper that adds no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }


}
