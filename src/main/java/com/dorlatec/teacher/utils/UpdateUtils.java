/*
 * Starts DemoService to check for a new version, passing the check URL with the installed
 * versionName as a query parameter.
 */
package com.dorlatec.teacher.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.allenliu.versionchecklib.core.AVersionService;
import com.dorlatec.teacher.appupdate.DemoService;
import com.dorlatec.teacher.constant.ConstantUrl;

/**
 * 检查版本更新，结果交给 DemoService
 */
public class UpdateUtils {
    /**
     * @param res 12 时没有新版本也提示
     */
    public static void update(Context context, int res) {
        // Passed through a static field, so a later call overwrites the value for any check still
        // running.
        DemoService.res = res;
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, DemoService.class);
        intent.putExtra(AVersionService.URL, ConstantUrl.VERSION_UPDATE_URL + "?version=" + version);
        context.startService(intent);
    }
}
