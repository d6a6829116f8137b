/*
 * Tests cover leave approval: classes() opens the class list with its pending counts, and decide()
 * is the shared flow for approving or refusing a class's first pending leave. decide() is given
 * the class row, the button, the leave's server id, the status the server should store and the
 * list page the leave should then appear on. Other tests empty the teacher's classes in the db and
 * post a LeaveHandlerEvent to reload, or open a child's leave history.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.LeaveDetailsActivity;
import com.dorlatec.teacher.activity.LeaveListActivity;
import com.dorlatec.teacher.activity.LeaveRecordActivity;
import com.dorlatec.teacher.activity.LeaveSelectClassActivity;
import com.dorlatec.teacher.activity.LeaveSelectStudentActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.LeaveHandlerEvent;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Leave approval: counts per class, the lists by status, approving and refusing, a child's history. */
@RunWith(AppTestRunner.class)
public class LeaveTest {

    private LeaveSelectClassActivity classes() {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_vacate);
        LeaveSelectClassActivity select = next(LeaveSelectClassActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        return select;
    }

    /** Decides the class's first pending leave and checks the lists and counts that follow. */
    private void decide(int classRow, int button, String leaveId, String status, int listAfter) {
        LeaveSelectClassActivity select = classes();
        // The pending count is read before deciding so the drop by one can be checked at the end.
        String waiting = text(row(list(select), classRow), R.id.tv_check_pending_null);
        tapRow(list(select), classRow);
        LeaveListActivity lists = next(LeaveListActivity.class);
        RecyclerView pending = list(page(lists, 0));
        idleUntil(() -> rows(pending) > 0);
        int pendingBefore = rows(pending);
        assertEquals("待审核", text(row(pending, 0), R.id.tv_status));
        tapRow(pending, 0);
        LeaveDetailsActivity details = next(LeaveDetailsActivity.class);
        idleUntil(() -> "待审核".equals(text(details, R.id.tv_status)));
        // The button under test must be shown while the leave is still pending.
        assertEquals(View.VISIBLE, details.findViewById(button).getVisibility());
        whileAnswersWait(() -> {
            click(details, button);
            waitForToast("受理成功");
            // The lists reload; what they show while waiting can be tapped.
            tapShownRows(pending);
            tapShownRows(list(page(lists, 1)));
        }, ConstantUrl.GET_ALL_CLASS_LEAVE_INFO_URL);
        assertEquals(status, server().find("leaves", "id", leaveId).get("status").getAsString());
        // The pending list shrinks by exactly one once its reload answer arrives.
        idleUntil(() -> rows(pending) == pendingBefore - 1);
        // listAfter picks the pager page the decided leave moves to: 1 after approving, 2 after
        // refusing.
        findPager(lists.getWindow().getDecorView()).setCurrentItem(listAfter);
        idleUntil(() -> rows(list(page(lists, listAfter))) > 0);
        int before = Integer.parseInt(waiting.replaceAll("\\\\D", ""));
        idleUntil(() -> text(row(list(select), classRow), R.id.tv_check_pending_null).replaceAll("\\\\D", "").equals(String.valueOf(before - 1)));
    }

    @Test
    public void approvingALeaveMovesItToApproved() {
        // Class row 0's leave 1 is approved and stored with status 1.
        decide(0, R.id.tv_consent, "1", "1", 1);
    }

    @Test
    public void refusingALeaveMovesItToRefused() {
        // Class row 1's leave 5 is refused and stored with status 2.
        decide(1, R.id.tv_refuse, "5", "2", 2);
    }

    @Test
    public void classesNoLongerTaughtLeaveTheList() {
        LeaveSelectClassActivity select = classes();
        JsonArray taught = server().find("teachers", "phone", PHONE).getAsJsonArray("classes");
        // The taught classes are copied first so the finally block can restore them after the
        // array is emptied in place.
        JsonArray before = taught.deepCopy();
        try {
            while (taught.size() > 0) {
                taught.remove(0);
            }
            // Posting the event makes the class list reload from the emptied data.
            EventBus.getDefault().post(new LeaveHandlerEvent());
            idleNetwork();
            tapShownRows(list(select));
            assertEquals(0, list(select).getChildCount());
        } finally {
            taught.addAll(before);
        }
    }

    @Test
    public void childHistoryListsAllLeaves() {
        LeaveSelectClassActivity select = classes();
        tapRow(list(select), 0);
        LeaveListActivity lists = next(LeaveListActivity.class);
        tap(lists.getWindow().getDecorView(), R.id.header_right_text);
        LeaveSelectStudentActivity students = next(LeaveSelectStudentActivity.class);
        idleUntil(() -> rows(list(students)) == 4);
        // The first child has one leave, and its history lists that one.
        assertEquals("请假次数： 1", text(row(list(students), 0), R.id.tv_leave_num));
        tapRow(list(students), 0);
        LeaveRecordActivity record = next(LeaveRecordActivity.class);
        idleUntil(() -> rows(list(record)) == 1);
        assertEquals("看牙医", text(row(list(record), 0), R.id.tv_leave_cause));
    }
}
