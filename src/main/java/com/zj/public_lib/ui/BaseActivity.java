/*
 * Base Activity with a fixed startup order: set the layout from getLayoutId, inject views,
 * register with EventBus, call initView, then call initData unless the screen is already
 * finishing. It also offers toasts from any thread, one reused loading dialog, and top-bar setup
 * on the view with id common_actionbar. A KillEvent closes the screen, and permission results are
 * forwarded so that this activity's AfterPermissionGranted methods run.
 */
package com.zj.public_lib.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.zj.public_lib.R;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * @desc 界面基类：布局、注入、事件总线、提示、进度和顶部栏
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected HeaderLayout mHeaderLayout;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId 里可能先设置窗口
        setContentView(getLayoutId());
        // Injection must follow setContentView, since it looks up views in the layout just set.
        ButterKnife.inject(this);
        // Every instance receives a posted KillEvent through onEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        // initView 里已经关闭的界面不再加载数据
        if (!isFinishing()) {
            initData(savedInstanceState);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /** 关闭界面的事件 */
    @Subscribe
    public void onEvent(KillEvent event) {
        // One posted KillEvent therefore finishes every registered screen at once.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not outlive the
        // activity.
        hideProgressBar();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showToast(final String text) {
        // runOnUiThread lets background callbacks show a toast; on the main thread it runs
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showProgressBar(boolean show) {
        if (!show) {
            hideProgressBar();
            return;
        }
        // Created once and reused, so repeated calls show the same dialog instead of stacking new
        // ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while finishing, so a late call does not open a dialog on a closing screen.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private HeaderLayout initTopBar(String title, boolean gray) {
        // The layout must contain a HeaderLayout with id common_actionbar; otherwise the cast or
        // the init call fails.
        mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
        mHeaderLayout.init(title, gray);
        mHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves like the system back key.
                onBackPressed();
            }
        });
        return mHeaderLayout;
    }

    /** 标题和返回键 */
    public void initTopBarForLeft(String title) {
        initTopBar(title, false);
    }

    /** 浅色栏：标题和返回键 */
    public void initTopBarForLeftGray(String title) {
        initTopBar(title, true);
    }

    /** 浅色栏：标题、返回键和右侧文字 */
    public void initTopBarForRightTextGrary(String title, String rightText, HeaderLayout.onRightImageButtonClickListener listener) {
        // initTopBar returns the header, so the right-side text is added to the bar just
        // configured.
        initTopBar(title, true).setRightText(rightText, listener);
    }

    /** 浅色栏：标题、返回键和右侧图片 */
    public void initTopBarForBothGrary(String title, int rightDrawable, HeaderLayout.onRightImageButtonClickListener listener) {
        initTopBar(title, true).setRightImage(rightDrawable, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the receiver, so its AfterPermissionGranted methods with the
        // same request code run once all results are granted.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
