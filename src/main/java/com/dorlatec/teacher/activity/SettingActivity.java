/*
 * Settings screen that shows the app version and cache size, stores the push preference from a
 * switch, and handles logout, cache clearing, and the feedback, about and update entries. initData
 * fills the views once, and the generated injector binds the click handlers.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.chat.model.UserInfo;
import com.dorlatec.teacher.chat.service.TlsBusiness;
import com.dorlatec.teacher.utils.CacheUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.utils.UpdateUtils;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseSwipeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @InjectView(R.id.tv_version)
    TextView tv_version;
    @InjectView(R.id.tv_cache)
    TextView tv_cache;
    @InjectView(R.id.sw_switch)
    Switch sw_switch;

    /**
     * Taken from this app's package info in initData, and left at their defaults if that lookup
     * throws.
     */
    private int versionCode;
    private String versionName;

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.setting_title));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Cache size and version are read in separate try blocks, so a failure in one still lets
        // the other display.
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(this);
            tv_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            tv_version.setText("v " + info.versionName);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch starts from the stored push flag. The listener is attached after setChecked,
        // so the initial state is not written back.
        sw_switch.setChecked(MyApplication.getInstance().getPush());
        sw_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MyApplication.getInstance().setPush(b);
            }
        });
    }

    @OnClick(R.id.tv_exit)
    public void exit() {
        logout();
    }

    /**
     * 登出
     */
    public void logout() {
        //登出
        Logutil.e("tester=============Id==" + UserInfo.getInstance().getId());
        // Logout ends the TlsBusiness session for the current user id and opens the login screen.
        // It then posts a KillEvent on the default EventBus, clears the stored user info and
        // token, and finishes this screen.
        TlsBusiness.logout(UserInfo.getInstance().getId());
        LoginActivity.startActivity(this);
        EventBus.getDefault().post(new KillEvent());
        MyApplication.getInstance().setUserInfo(null);
        Okhttp.setTokenId("");
        finish();
    }

    @OnClick(R.id.ll_clear)
    public void clear() {
        // When the shown size already reads "0K", nothing is cleared and only the success toast
        // appears. Otherwise the cache is cleared and its size is read again for display.
        if ("0K".equals(tv_cache.getText().toString().trim())) {
            showToast("清除缓存成功");
        } else {
            CacheUtil.clearAllCache(this);
            try {
                String cacheSize = CacheUtil.getTotalCacheSize(this);
                tv_cache.setText(cacheSize);
                showToast("清除缓存成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.ll_faceback)
    public void ll_faceback() {
        FeedBackActivity.startActivity(this);
    }

    @OnClick(R.id.ll_about_us)
    public void ll_about_us() {
        AboutUsActivity.startActivity(this);
    }

    @OnClick(R.id.ll_update_version)
    public void updateVersion() {
        // Hands the update check to UpdateUtils with this activity and the fixed value 12.
        UpdateUtils.update(this, 12);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}
