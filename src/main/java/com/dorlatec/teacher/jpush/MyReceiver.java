/*
 * Receives JPush broadcasts and dispatches on the intent action. The registration, custom-message,
 * received-notification, rich-push and connection-change actions are only logged, and custom
 * messages also go through processCustomMessage. For a tapped notification, the JSON in its extras
 * is parsed and the "type" field chooses which activity stack to open. Each stack starts with
 * MainActivity and an "index" extra, with the detail screens launched on top in one
 * startActivities call. Exceptions inside onReceive are caught and logged rather than thrown.
 */
package com.dorlatec.teacher.jpush;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.LeaveDetailsActivity;
import com.dorlatec.teacher.activity.LeaveListActivity;
import com.dorlatec.teacher.activity.LeaveSelectClassActivity;
import com.dorlatec.teacher.activity.MessageListActivity;
import com.dorlatec.teacher.activity.PatriarchAcceptActivity;
import com.dorlatec.teacher.event.PatriarchApproveEvent;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Logutil.e("dbg====[MyReceiver] 接收Registration Id : " + regId);
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Logutil.e("dbg====[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				processCustomMessage(context, bundle);

			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				Logutil.e("dbg ====[MyReceiver] 接收到推送下来的通知");
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Logutil.e("dbg============= 用户点击打开了通知");

				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);// 获取推送json

				Logutil.e("dbg =====extras === " + extras);
				// A missing or malformed extras string makes this constructor throw; the outer
				// catch only logs it, so no screen opens.
				JSONObject custom_json = new JSONObject(extras);// 转换成json对象
				// optInt returns 0 when "type" is absent or not numeric, and 0 falls through to
				// the final else branch.
				int type = custom_json.optInt("type");
				if (type == 1) {
					// Type 1 opens MainActivity on index 1 with MessageListActivity on top.
					Intent[] intentAct = new Intent[2];
					Intent mainIntent = new Intent(context, MainActivity.class);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainIntent.putExtra("index", 1);
					intentAct[0] = mainIntent;

					Intent msgIntent = new Intent(context, MessageListActivity.class);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentAct[1] = msgIntent;

					// The array order is the back-stack order: the last intent is shown, and Back
					// returns to the earlier one.
					context.startActivities(intentAct);
				} else if (type == 3) {
					Intent[] intentAct = new Intent[2];
					// optString gives "" when msg_id is missing, so PatriarchAcceptActivity then
					// receives an empty id.
					String msg_id = custom_json.optString("msg_id");
					Intent mainIntent = new Intent(context, MainActivity.class);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainIntent.putExtra("index", 4);
					intentAct[0] = mainIntent;
					Intent patriarchIntent = new Intent(context, PatriarchAcceptActivity.class);
					patriarchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					patriarchIntent.putExtra("id", msg_id);
					// For this type, verify_status is always passed as the string "0".
					patriarchIntent.putExtra("verify_status", "0");
					intentAct[1] = patriarchIntent;
					context.startActivities(intentAct);

					// Announces the approval push to any subscriber of the default EventBus once
					// the screens have been started.
					EventBus.getDefault().post(new PatriarchApproveEvent());

				} else if (7 == type) {
					// Type 7 builds a four-level stack: MainActivity on index 1, class selection,
					// the leave list for class_id, and the details for leave_id on top.
					Intent[] intentAct = new Intent[4];
					String leave_id = custom_json.optString("leave_id");
					String class_id = custom_json.optString("class_id");
					Intent mainIntent = new Intent(context, MainActivity.class);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainIntent.putExtra("index", 1);
					intentAct[0] = mainIntent;

					Intent leaveClassIntent = new Intent(context, LeaveSelectClassActivity.class);
					leaveClassIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentAct[1] = leaveClassIntent;

					Intent leaveManegeIntent = new Intent(context, LeaveListActivity.class);
					leaveManegeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					leaveManegeIntent.putExtra("class_id", class_id);
					intentAct[2] = leaveManegeIntent;

					Intent leaveDetailshIntent = new Intent(context, LeaveDetailsActivity.class);
					leaveDetailshIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					leaveDetailshIntent.putExtra("leave_id", leave_id);
					intentAct[3] = leaveDetailshIntent;

					context.startActivities(intentAct);
				} else {
					// Any other type opens only MainActivity, with no index extra.
					Intent mainIntent = new Intent(context, MainActivity.class);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mainIntent);
				}

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Logutil.e("dbg=========[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				// The connection state defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Logutil.e("dbg=========[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				Logutil.e("dbg=========[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
			Logutil.e("dbg=========异常  " + e.getMessage());
		}

	}

	// Logs the custom message and registers the notification builder with JPush
	private void processCustomMessage(Context context, Bundle bundle) {
		// Any of these values may be null when the push omits it; the string concatenation in the
		// logs then prints "null".
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_CONTENT_TITLE);
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Logutil.e("dbg====message==" + message);
		Logutil.e("dbg====title==" + title);

		Logutil.e("dbg====extra==" + extra);
		// A new builder is created and registered under id 1 on every custom message.
		// Notifications that use builder id 1 get the launcher icon, cancel themselves when
		// tapped, and use lights plus the default sound, vibration and light pattern.
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		JPushInterface.setPushNotificationBuilder(1, builder);

	}

}
