/*
 * Builds alert dialogs through one private helper that sets the message, an optional title,
 * cancelability and two buttons routed to a DialogBack. The public variants differ only in title,
 * button texts and whether back or an outside touch can dismiss; the re-login dialog cannot be
 * cancelled. showCallDialog starts ACTION_CALL, which needs the CALL_PHONE permission.
 */
package com.dorlatec.teacher.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 对话框
 */
public class DialogUtil {

    /**
     * Receives the positive or negative button press; a dismissal by cancel calls neither.
     */
    public interface DialogBack {
        void clickOK();

        void clickNO();
    }

    private static void show(Activity activity, String title, String msg, String ok, String no, boolean cancelable, final DialogBack back) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        back.clickOK();
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        back.clickNO();
                    }
                });
        // A null title leaves the dialog with no title text.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /** 确定/取消 */
    public static void showPublicDialogs(Activity activity, String msg, DialogBack back) {
        show(activity, null, msg, "确定", "取消", true, back);
    }

    /** 账号被禁用，确定为申诉 */
    public static void showLoginErrorDialogs(Activity activity, String msg, DialogBack back) {
        // A null or empty message falls back to a default disabled-account text.
        show(activity, "登录失败", TextUtils.isEmpty(msg) ? "您的账号已被禁用" : msg, "申诉", "取消", true, back);
    }

    /** 需要重新登录 */
    public static void showLoginDialogs(Activity activity, String msg, DialogBack back) {
        show(activity, null, msg, "重新登录", "退出", false, back);
    }

    /** 拨打电话 */
    public static void showCallDialog(final Activity activity, String title, final String phone) {
        show(activity, null, title, "呼叫", "取消", true, new DialogBack() {
            @Override
            public void clickOK() {
                // Places the call at once through a tel: URI instead of opening the dialer.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }

            @Override
            public void clickNO() {
            }
        });
    }
}
