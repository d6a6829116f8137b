/*
 * Turns incoming chat messages into a system notification while the app is in the background. One
 * shared instance, created lazily and bound to the application context, subscribes to MessageEvent
 * in its constructor and receives every event through update. Non-TIMMessage payloads and messages
 * the current user sent are dropped. So is everything while Foreground is uninitialized or reports
 * a resumed activity.
 */
package com.dorlatec.teacher.chat.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.SplashActivity;
import com.dorlatec.teacher.chat.model.TextMessage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.sdk.presentation.event.MessageEvent;

import java.util.Observable;
import java.util.Observer;

/**
 * 应用在后台时，新聊天消息显示为通知
 */
public class PushUtil implements Observer {
    /**
     * The id is fixed, so each new notification replaces the previous one instead of stacking.
     */
    private static final int PUSH_ID = 1;
    private static PushUtil instance;
    private final Context context;

    private PushUtil(Context context) {
        this.context = context.getApplicationContext();
        MessageEvent.getInstance().addObserver(this);
    }

    public static synchronized PushUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PushUtil(context);
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        if (msg.isSelf() || Foreground.get() == null || Foreground.get().isForeground()) {
            return;
        }
        // Tapping opens SplashActivity in a new task. The notification is posted on channel "chat"
        // and clears itself when tapped.
        Intent intent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(PUSH_ID, new NotificationCompat.Builder(context, "chat")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(msg.getSender())
                .setContentText(new TextMessage(msg).getSummary())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
