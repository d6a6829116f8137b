/*
 * Handles runtime permissions for an Activity or support Fragment host. requestPermissions first
 * shows a rationale dialog when the system says one is due for any permission, and otherwise asks
 * the system directly. The host must forward its result to onRequestPermissionsResult. Only when
 * every result is granted does that method find and call the receivers' no-argument methods marked
 * with the matching AfterPermissionGranted code; if any permission is denied, nothing is called.
 */
package com.zj.public_lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.Method;

/**
 * @desc 运行时权限：全部授予后执行标注了 @AfterPermissionGranted(requestCode) 的方法
 */
public class PermissionUtils {

    public static boolean hasPermissions(Context context, String... perms) {
        // Returns true for an empty list and stops at the first permission that is not granted.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param host Activity 或 Fragment
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        // A Fragment host is resolved to its Activity; any other object, or a Fragment that is not
        // attached, yields null and the call does nothing.
        final Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : host instanceof Activity ? (Activity) host : null;
        if (activity == null) {
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            // Uses |= so the dialog is shown if any one permission needs an explanation.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            request(host, activity, requestCode, perms);
            return;
        }
        // Confirming asks for the permissions; cancelling drops the request without any callback.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(host, activity, requestCode, perms);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void request(Object host, Activity activity, int requestCode, String... perms) {
        // A Fragment requests through itself so that the result goes to the Fragment's own
        // onRequestPermissionsResult.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // An empty result array counts as not granted, so nothing runs.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Object receiver : receivers) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks the class and its superclasses up to Object, so annotated methods declared in a
        // base class also run, private ones included.
        for (Class<?> clazz = receiver.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                // 带参数的方法无法自动调用
                if (annotation == null || annotation.value() != requestCode || method.getParameterTypes().length != 0) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (Exception e) {
                    // An exception from the method, which invoke wraps, or from reflection is
                    // rethrown unchecked with the method name.
                    throw new RuntimeException("cannot run " + method.getName(), e);
                }
            }
        }
    }
}
