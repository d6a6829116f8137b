/*
 * Tests cover the IM side of the app: events are injected through TIMManager calls such as
 * receiveMessage, forceOffline, expireUserSig and pushOffline, and their effect is read from the
 * message tab, the chat screen, the unread badge on the main screen and Android's notification
 * manager. messageTab() opens the message tab and returns its conversation list, and rowOf() finds
 * a conversation by peer name, since arriving messages reorder the list. The chat test reaches a
 * parent's chat through the contact screens: class, child, then parent.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.LoginActivity;
import com.dorlatec.teacher.activity.SplashActivity;
import com.dorlatec.teacher.chat.ui.ChatActivity;
import com.dorlatec.teacher.chat.ui.customview.DialogActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Chat: the message tab, a chat with a parent, arriving messages and losing the IM session. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    private static RecyclerView messageTab(MainActivity main) {
        click(main, R.id.main_title2_ll);
        // Fragments of the other tabs stay in the fragment manager, so the visible MessageFragment
        // is picked by isHidden; if none is shown the helper fails with an AssertionError instead
        // of returning null.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dorlatec.teacher.fragment.MessageFragment && !f.isHidden()) {
                return list(f.getView());
            }
        }
        throw new AssertionError("the message tab is not shown");
    }

    private static int rowOf(RecyclerView conversations, String peer) {
        for (int i = 0; i < rows(conversations); i++) {
            if (peer.equals(text(row(conversations, i), R.id.name))) {
                return i;
            }
        }
        throw new AssertionError(peer + " is not listed");
    }

    @Test
    public void chatShowsTheConversationAndSendsText() {
        MainActivity main = mainScreen();
        // The message arrives before the chat is opened, so the chat starts with exactly 1 message
        // and sending one more makes 2.
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, "parent_101_f", "parent_101_f", "老师好");
        tap(meTab(main), R.id.ll_patriarch);
        com.dorlatec.teacher.activity.ContactSelectClassActivity classes = next(com.dorlatec.teacher.activity.ContactSelectClassActivity.class);
        idleUntil(() -> rows(list(classes)) == 2);
        tapRow(list(classes), 0);
        com.dorlatec.teacher.activity.ContactSelectStudentActivity children = next(com.dorlatec.teacher.activity.ContactSelectStudentActivity.class);
        idleUntil(() -> rows(list(children)) == 4);
        tapRow(list(children), 0);
        com.dorlatec.teacher.activity.PatriarchListActivity parents = next(com.dorlatec.teacher.activity.PatriarchListActivity.class);
        idleUntil(() -> rows(list(parents)) == 2);
        tap(row(list(parents), 1), R.id.ll_message);
        ChatActivity chat = next(ChatActivity.class);
        ListView messages = chat.findViewById(R.id.list);
        idleUntil(() -> messages.getAdapter().getCount() == 1);
        assertEquals("张爸爸", text(chat, R.id.header_title));
        click(chat, R.id.btn_send);
        assertEquals("不能发送空消息", toast());
        type(chat, R.id.input, "您好，请讲");
        click(chat, R.id.btn_send);
        idleUntil(() -> messages.getAdapter().getCount() == 2);
        // Item 1 is the message just sent; its rightPanel must be visible, and the input box must
        // be cleared after sending.
        View mine = messages.getAdapter().getView(1, null, messages);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rightPanel).getVisibility());
        assertEquals("", text(chat, R.id.input));

        returnTo(main);
        RecyclerView conversations = messageTab(main);
        View row = row(conversations, rowOf(conversations, "parent_101_f"));
        assertEquals("您好，请讲", text(row, R.id.last_message));
        // The conversation was read in the open chat, so its unread count is hidden back on the
        // list.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.unread_num).getVisibility());
    }

    @Test
    public void arrivingMessagesMoveUpWithTheirUnreadCount() {
        MainActivity main = mainScreen();
        RecyclerView conversations = messageTab(main);
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, "parent_chat_b", "parent_chat_b", "孩子今天发烧了");
        // rows > 0 is checked first because row(conversations, 0) needs a laid-out row; the new
        // conversation must also have moved to the top.
        idleUntil(() -> rows(conversations) > 0 && "parent_chat_b".equals(text(row(conversations, 0), R.id.name)));
        assertEquals("孩子今天发烧了", text(row(conversations, 0), R.id.last_message));
        assertEquals("1", text(row(conversations, 0), R.id.unread_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_message).getVisibility());

        for (int i = 0; i < 100; i++) {
            TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, "parent_chat_b", "parent_chat_b", "消息" + i);
        }
        // 1 + 100 messages makes 101 unread, which the row shows capped as 99+.
        idleUntil(() -> "99+".equals(text(row(conversations, 0), R.id.unread_num)));

        tapRow(conversations, 0);
        next(ChatActivity.class);
        idleNetwork();
        returnTo(main);
        // Opening the chat marks it read; the row is found again by name because its position may
        // change after the return.
        assertEquals(View.INVISIBLE, row(conversations, rowOf(conversations, "parent_chat_b")).findViewById(R.id.unread_num).getVisibility());
    }

    @Test
    public void badgeHidesWhenNothingIsUnread() {
        MainActivity main = mainScreen();
        messageTab(main);
        // A count of 0 removes the badge with GONE, not INVISIBLE; a count of 3 shows it with the
        // number.
        main.setMsgUnread(0);
        assertEquals(View.GONE, main.findViewById(R.id.rl_message).getVisibility());
        main.setMsgUnread(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_message).getVisibility());
        assertEquals("3", text(main, R.id.tv_message_num));
    }

    @Test
    public void forcedOfflineGoesToLogin() {
        loggedIn();
        grantPermissions();
        launch(SplashActivity.class);
        next(MainActivity.class);
        TIMManager.getInstance().forceOffline();
        next(LoginActivity.class);
    }

    @Test
    public void expiredSignatureAsksToLogInAgain() {
        loggedIn();
        grantPermissions();
        SplashActivity splash = launch(SplashActivity.class);
        next(MainActivity.class);
        assertTrue(splash.isFinishing());
        TIMManager.getInstance().expireUserSig();
        DialogActivity ask = next(DialogActivity.class);
        // The dialog's text has no id, so it is found as the first child of the first child of the
        // content view.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) ask.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app().getString(R.string.tls_expire), ((android.widget.TextView) content.getChildAt(0)).getText().toString());
        click(ask, R.id.tv_yes);
        next(LoginActivity.class);
    }

    @Test
    public void groupPushNotifiesOnlyWhenSetToNotify() {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        TIMManager.getInstance().pushOffline("大一班", "明天春游", TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        assertEquals(1, shadowOf(manager).size());
        android.os.Bundle extras = shadowOf(manager).getAllNotifications().get(0).extras;
        assertEquals("大一班", extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("明天春游", extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        TIMManager.getInstance().pushOffline("大二班", "今天早放学", TIMGroupReceiveMessageOpt.ReceiveNotNotify);
        // A group set to receive without notifying adds no notification, so the count stays at the
        // 1 posted before.
        assertEquals(1, shadowOf(manager).size());
    }
}
