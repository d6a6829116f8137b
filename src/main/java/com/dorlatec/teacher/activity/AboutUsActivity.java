/*
 * Shows an about screen whose top bar title comes from a string resource and whose text view shows
 * the installed app's version name, read from the package manager in initData.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.zj.public_lib.ui.BaseSwipeActivity;

public class AboutUsActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_au_about));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //取得版本号
        PackageManager manager;
        PackageInfo info = null;
        try {
            manager = getPackageManager();
            info = manager.getPackageInfo(getPackageName(), 0);
            // The text is a fixed label, an ideographic space and an en quad, then "v " and the
            // versionName.
            tv_version.setText("智童家园 \u3000\u2000 v " + info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }
}
