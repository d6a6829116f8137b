/*
 * Sets up process-wide state when the app starts and keeps small settings in the default
 * SharedPreferences. onCreate first fills static fields for screen metrics, context, preferences
 * and instance. It then loads the saved user, builds the shared HTTP client and starts push,
 * registers the IM offline-push listener in the main process only, and finally initialises the
 * camera SDKs. The remaining methods are getter and setter pairs over preference keys, except the
 * MI password, which lives only in a field.
 */
package com.dorlatec.teacher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.hik.mcrsdk.MCRSDK;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hik.mcrsdk.talk.TalkClientSDK;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.dorlatec.teacher.bean.UserBean;
import com.dorlatec.teacher.chat.utils.Foreground;
import com.dorlatec.teacher.utils.Okhttp;
import com.tencent.bugly.imsdk.crashreport.CrashReport;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.cookie.CookieJarImpl;
import com.zj.public_lib.lib.okhttp.cookie.store.PersistentCookieStore;
import com.zj.public_lib.lib.okhttp.log.LoggerInterceptor;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Display density and pixel size, read once in onCreate; they keep the values from that
     * moment.
     */
    public static float sScale;
    public static int sWidthPix;
    public static int sHeightPix;
    public static Context applicationContext;
    public static SharedPreferences sp;
    /**
     * Logged-in user cached from preferences; null until initUser or setUserInfo succeeds.
     */
    private UserBean userBean;
    private String miPwd = "";
    public OkHttpClient okHttpClient;
    public static MyApplication instance;
    /**
     * Assigned later in onCreate than applicationContext, so getContext returns null before that
     * point.
     */
    private static Context context;

    /**
     * application 入口
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // instance and sp must be set before initUser and initOkhttp, which both read them.
        instance = this;
        applicationContext = this;
        //屏幕系数
        sScale = getResources().getDisplayMetrics().density;
        sWidthPix = getResources().getDisplayMetrics().widthPixels;
        sHeightPix = getResources().getDisplayMetrics().heightPixels;
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        initUser();
        initOkhttp();
        //推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        Foreground.init(this);


        context = getApplicationContext();

        // onCreate runs in every process of the app, but the listener is registered only in the
        // main one.
        if (MsfSdkUtils.isMainProcess(this)) {
            //设置离线消息推送监听器
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Only notifications whose group option is ReceiveAndNotify are posted, using
                    // the launcher icon.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(getApplicationContext(), R.drawable.ic_launcher);
                    }
                }
            });
        }

        MCRSDK.init();
        RtspClient.initLib();
        MCRSDK.setPrint(1, null);
        TalkClientSDK.initLib();
        VMSNetSDK.getInstance().openLog(true);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes outside the primary dex can be
     * loaded by the time onCreate needs them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Builds one client with a request-logging interceptor, 10-second connect and read timeouts,
     * and cookies persisted across launches. It then hands the client to OkHttpUtils so its
     * requests share it.
     */
    private void initOkhttp() {
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(instance));
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("REQUEST"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar).build();
        OkHttpUtils.initClient(okHttpClient, this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public UserBean getUserInfo() {
        return userBean;
    }

    /**
     * 初始化用户
     */
    public void initUser() {
        // Restores the user saved as JSON; an empty string means none. Parse failures are
        // swallowed and leave userBean null, so isLogin reports false. A successful parse goes
        // through setUserInfo, which writes the same user back to preferences.
        String userinfo = sp.getString("teacher_userinfo", "");
        if (!TextUtils.isEmpty(userinfo)) {
            try {
                UserBean userInfo = JsonUtil.json2pojo(userinfo, UserBean.class);
                if (userInfo != null) {
                    MyApplication.getInstance().setUserInfo(userInfo);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存用户信息
     *
     * @param userBean
     */
    public void setUserInfo(UserBean userBean) {
        // Serializes the user to JSON, logs it and writes it with commit, which blocks until the
        // write completes, before updating the cached field.
        String user_text = JsonUtil.obj2json(userBean);
        Logutil.e("ME", "sp_userinfo=" + user_text);
        sp.edit().putString("teacher_userinfo", user_text).commit();
        this.userBean = userBean;
    }

    /**
     * 检查是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Requires both a non-empty token and a cached user; either one missing counts as logged
        // out.
        return !TextUtils.isEmpty(Okhttp.getTokenId()) && getUserInfo() != null;
    }

    /**
     * 保存MI账号
     *
     * @param aoccunt
     */
    public void setMIAoccunt(String aoccunt) {
        // Like every setter below, this writes with commit, synchronously on the calling thread.
        sp.edit().putString("teacher_MI_ACCOUNT", aoccunt).commit();
    }

    /**
     * 获取MI账号
     *
     * @return
     */
    public String getMIAoccunt() {
        // Like the other string getters below, this returns an empty string when the key was never
        // saved.
        return sp.getString("teacher_MI_ACCOUNT", "");
    }

    /**
     * 保存MI密码，只留在内存中，不写入偏好设置文件
     *
     * @param mipwd
     */
    public void setMIPWD(String mipwd) {
        // getMIPWD returns the empty initial value until this is called in the current process.
        miPwd = mipwd;
    }

    /**
     * 获取MI密码
     *
     * @return
     */
    public String getMIPWD() {
        return miPwd;
    }


    /**
     * 保存MI sig
     *
     * @param user_sig
     */
    public void setMISig(String user_sig) {
        sp.edit().putString("teacher_MI_SID", user_sig).commit();
    }

    /**
     * 获取MI sig
     *
     * @return
     */
    public String getMISig() {
        return sp.getString("teacher_MI_SID", "");
    }

    /**
     * 保存(am_start)
     *
     * @param am_start
     */
    public void setam_start(String am_start) {
        sp.edit().putString("am_start", am_start).commit();
    }

    /**
     * 获取(am_start)
     *
     * @return
     */
    public String getam_start() {
        return sp.getString("am_start", "");
    }

    /**
     * 保存(am_end)
     *
     * @param am_end
     */
    public void setam_end(String am_end) {
        sp.edit().putString("am_end", am_end).commit();
    }

    /**
     * 获取am_end
     *
     * @return
     */
    public String getam_end() {
        return sp.getString("am_end", "");
    }

    /**
     * 保存pm_start
     *
     * @param pm_start
     */
    public void setpm_start(String pm_start) {
        sp.edit().putString("pm_start", pm_start).commit();
    }

    /**
     * 获取pm_start
     *
     * @return
     */
    public String getpm_start() {
        return sp.getString("pm_start", "");
    }

    /**
     * 保存pm_end
     *
     * @param pm_end
     */
    public void setpm_end(String pm_end) {
        sp.edit().putString("pm_end", pm_end).commit();
    }

    /**
     * 获取pm_end
     *
     * @return
     */
    public String getpm_end() {
        return sp.getString("pm_end", "");

    }

    /**
     * 保存 推送开关
     *
     * @param ispush
     */
    public void setPush(boolean ispush) {
        sp.edit().putBoolean("ispush", ispush).commit();
    }

    /**
     * 获取 推送开关
     *
     * @return
     */
    public boolean getPush() {
        // Defaults to true, so push counts as on until setPush(false) has been stored.
        return sp.getBoolean("ispush", true);
    }

    /**
     * 保存登录用户名
     *
     * @param account
     */
    public void setLoginAccount(String account) {
        sp.edit().putString("account", account).commit();
    }

    /**
     * 获取登录用户名
     *
     * @return
     */
    public String getLoginAccount() {
        return sp.getString("account", "");

    }
}
