/*
 * Tests sending a notice from the me tab and reading system messages from the home tab. choose
 * drives each dropdown on the send screen by reading a private popup field by name, so the names
 * passed in must match the activity's fields. A submit is tried after each field is filled, which
 * checks the order of the validation messages. The test then checks the stored tip and where the
 * new notice lands in the message list.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.MessageDetailsActivity;
import com.dorlatec.teacher.activity.MessageListActivity;
import com.dorlatec.teacher.activity.SendNoticeActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** Sending a notice to a child's parents, and the system messages with their details. */
@RunWith(AppTestRunner.class)
public class NoticeTest {

    /** Opens a dropdown row and picks an entry of its popup list. */
    private static void choose(SendNoticeActivity send, int rowId, String popupField, int entry) {
        click(send, rowId);
        idleNetwork();
        // The popup is read by reflection, so the field name must match exactly, including the
        // spelling studnetPopupWindow.
        PopupWindow popup = ReflectionHelpers.getField(send, popupField);
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listview);
        // A null view is passed, with the entry used as both position and id; the list's
        // item-click listener is expected to need only these.
        list.performItemClick(null, entry, entry);
        idleNetwork();
    }

    @Test
    public void noticeToAChildsParentsAppearsInMessages() {
        MainActivity main = mainScreen();
        tap(meTab(main), R.id.ll_send_notice);
        SendNoticeActivity send = next(SendNoticeActivity.class);
        idleNetwork();
        click(send, R.id.tv_submint);
        assertEquals("类型不能为空", toast());
        choose(send, R.id.ll_notice_type, "noticePopupWindow", 0);
        assertEquals("通知", text(send, R.id.tv_notice_type));
        click(send, R.id.tv_submint);
        assertEquals("对象不能为空", toast());

        choose(send, R.id.ll_object_type, "objectPopupWindow", 2);
        assertEquals("家长", text(send, R.id.tv_object_value));
        // Choosing parents as the audience reveals the class row, and choosing a class reveals the
        // student row.
        assertEquals(View.VISIBLE, send.findViewById(R.id.ll_class).getVisibility());
        choose(send, R.id.ll_class, "classPopupWindow", 1);
        assertEquals("大一班", text(send, R.id.tv_class_value));
        assertEquals(View.VISIBLE, send.findViewById(R.id.ll_student).getVisibility());
        choose(send, R.id.ll_student, "studnetPopupWindow", 2);
        assertEquals("小红", text(send, R.id.tv_student_value));

        click(send, R.id.tv_submint);
        assertEquals("标题不能为空", toast());
        type(send, R.id.et_title, "体检通知");
        type(send, R.id.et_content, "明天上午体检");
        click(send, R.id.tv_submint);
        // Content shorter than ten characters is rejected even after the title is set.
        assertEquals("内容不能少于十个字符", toast());
        type(send, R.id.et_content, "明天上午九点在医务室体检，请准时到园。");
        click(send, R.id.tv_submint);
        waitForToast("发布成功");
        JsonObject notice = server().find("tips", "title", "体检通知");
        // The stored tip keeps the chosen student's id in leaguer, alongside the chosen class id.
        assertEquals("102", notice.get("leaguer").getAsString());
        assertEquals("1", notice.get("class_id").getAsString());

        tap(homeTab(main), R.id.ll_message);
        MessageListActivity messages = next(MessageListActivity.class);
        // At least four rows means the new notice has joined the seeded messages, and row 0 holds
        // the newest.
        idleUntil(() -> rows(list(messages)) >= 4);
        assertEquals("体检通知", text(row(list(messages), 0), R.id.tv_title));
    }

    @Test
    public void messagesOpenTheirDetailsAndLoadMoreStopsAtTheEnd() {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_message);
        MessageListActivity messages = next(MessageListActivity.class);
        RecyclerView list = list(messages);
        idleUntil(() -> rows(list) >= 3);
        int shown = rows(list);
        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        // Loading more past the last page must add no rows.
        refresh.autoLoadMore();
        waitSeconds(3);
        idleNetwork();
        assertEquals(shown, rows(list));
        // Requests to the message list URL are held while a refresh starts and the rows still on
        // screen are tapped. The row count must be the same afterwards.
        whileAnswersWait(() -> {
            refresh.autoRefresh();
            waitSeconds(3);
            tapShownRows(list);
        }, ConstantUrl.GET_MESSAGE_LIST_URL);
        assertEquals(shown, rows(list));

        int last = rows(list) - 1;
        String title = text(row(list, last), R.id.tv_title);
        tapRow(list, last);
        MessageDetailsActivity details = next(MessageDetailsActivity.class);
        // The details screen loads asynchronously; the test waits for the matching title, then
        // checks that the loading overlay is hidden.
        idleUntil(() -> title.equals(text(details, R.id.tv_title)));
        assertEquals(View.GONE, details.findViewById(R.id.rl_loading_view).getVisibility());
    }
}
