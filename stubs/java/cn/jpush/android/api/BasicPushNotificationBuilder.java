/*
 * Stand-in for the push service JPush (cn.jpush.android), which is not rebuilt here: no push
 * server behind it; the registration id is made on this device.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
