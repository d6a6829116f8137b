/*
 * Tests drive the attendance screens through the static Screens helpers and check them against the
 * fake server's db. overview() is the shared start: from the home tab it reaches the
 * class-selection screen and waits for both class rows, so tests can index rows 0 and 1 at once.
 * Each screen is taken with next(...) right after the tap that opens it. The make-up test edits
 * the server's timetable before any screen loads and restores it in a finally block.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.KaoqinRecordActivity;
import com.dorlatec.teacher.activity.KaoqinSelectClassActivity;
import com.dorlatec.teacher.activity.kaoqinListAMactivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Attendance: overview, a class's AM lists, a make-up check-in and a child's record. */
@RunWith(AppTestRunner.class)
public class AttendanceTest {

    private KaoqinSelectClassActivity overview() {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_salary);
        KaoqinSelectClassActivity select = next(KaoqinSelectClassActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        return select;
    }

    @Test
    public void overviewShowsEachClassWithItsFigures() {
        KaoqinSelectClassActivity select = overview();
        View row = row(list(select), 0);
        assertEquals("大一班", text(row, R.id.tv_class_name));
        // The morning figures add up: 2 arrived + 1 not arrived + 1 on leave gives the total of 4.
        assertEquals("总人数：4人", text(row, R.id.tv_am_total));
        assertEquals("已到：2人", text(row, R.id.tv_am_yet_arrive));
        assertEquals("未到：1人", text(row, R.id.tv_am_not_arrive));
        assertEquals("请假：1人", text(row, R.id.tv_am_leave));
        // In the afternoon 0 arrived + 3 not arrived + the 1 on leave again makes 4.
        assertEquals("已到：0人", text(row, R.id.tv_pm_yet_arrive));
        assertEquals("未到：3人", text(row, R.id.tv_pm_not_arrive));
        assertEquals("08:00", MyApplication.getInstance().getam_start());
        assertEquals("17:30", MyApplication.getInstance().getpm_end());
    }

    @Test
    public void missedChildGetsAMakeUpCheckIn() {
        JsonObject times = server().db().getAsJsonObject("timetable");
        // The timetable object is edited in place before the screens load, so the app reads the
        // changed window; the finally block puts back 08:00 and 09:00 even when an assertion
        // fails.
        times.addProperty("am_start", "00:00");
        times.addProperty("am_end", "00:00");
        try {
            makeUpInClassTwo();
        } finally {
            times.addProperty("am_start", "08:00");
            times.addProperty("am_end", "09:00");
        }
    }

    private void makeUpInClassTwo() {
        KaoqinSelectClassActivity select = overview();
        tap(row(list(select), 1), R.id.ll_morning);
        kaoqinListAMactivity am = next(kaoqinListAMactivity.class);
        // Page 0 of the pager holds the arrived children and page 1 the missing ones; class row 1
        // starts with one in each.
        RecyclerView arrived = list(page(am, 0));
        RecyclerView missing = list(page(am, 1));
        idleUntil(() -> rows(arrived) == 1 && rows(missing) == 1);
        View first = row(missing, 0);
        assertEquals("到校异常,请及时联系家长.", text(first, R.id.tv_status));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_retroactive).getVisibility());

        whileAnswersWait(() -> {
            tap(first, R.id.tv_retroactive);
            waitForToast("补签到成功");
            // The three lists reload; what they show while waiting can be tapped.
            tapShownRows(missing, R.id.tv_record);
            tapShownRows(arrived, R.id.tv_record);
            tapShownRows(list(select), R.id.ll_morning);
        }, ConstantUrl.GET_CLASS_STATUS_URL, ConstantUrl.GET_ALL_STUDENT_KAOQIN_URL);
        // After the held answers arrive the child has moved lists: arrived goes from 1 to 2 and
        // missing from 1 to 0.
        idleUntil(() -> rows(arrived) == 2 && rows(missing) == 0);
        JsonObject record = server().find("attendance", "student_id", "202");
        assertEquals("3", record.get("bookedway").getAsString());
        assertEquals("am", record.get("time_type").getAsString());
        // Row 1 is read only inside the same condition that sees two rows, since the overview may
        // still be reloading; its morning arrived count should now be 2.
        idleUntil(() -> rows(list(select)) == 2 && "已到：2人".equals(text(row(list(select), 1), R.id.tv_am_yet_arrive)));
    }

    @Test
    public void recordShowsPresentLateAbsentRestAndLeaveDays() {
        KaoqinSelectClassActivity select = overview();
        tap(row(list(select), 0), R.id.ll_morning);
        kaoqinListAMactivity am = next(kaoqinListAMactivity.class);
        RecyclerView arrived = list(page(am, 0));
        idleUntil(() -> rows(arrived) >= 2);
        tap(row(arrived, 0), R.id.tv_record);
        KaoqinRecordActivity record = next(KaoqinRecordActivity.class);
        RecyclerView days = list(record);
        // Rows 1 to 4 are checked below as the kinds of day the test name lists; row 0 is not
        // checked.
        idleUntil(() -> rows(days) == 5);

        View onTime = row(days, 1);
        assertEquals("校门口签到", text(onTime, R.id.tv_am_sign_in_type));
        assertTrue(text(onTime, R.id.tv_am_status).startsWith("签到时间:"));
        assertEquals("校门口签到", text(onTime, R.id.tv_pm_sign_in_type));
        View lateAndAbsent = row(days, 2);
        assertEquals("校车上签到", text(lateAndAbsent, R.id.tv_am_sign_in_type));
        assertTrue(text(lateAndAbsent, R.id.tv_am_status).endsWith("08:30"));
        assertEquals("签到异常", text(lateAndAbsent, R.id.tv_pm_status));
        // A view shown for row 1, which has an afternoon sign-in type, and reused for row 2 must
        // show that field empty, so each bind has to reset it.
        assertEquals("", text(recycled(days, 1, 2), R.id.tv_pm_sign_in_type));
        assertNotNull(row(days, 3).findViewById(R.id.tv_time));
        assertEquals("看牙医", text(row(days, 4), R.id.tv_leave_cause));
        assertEquals("事假", text(row(days, 4), R.id.tv_leave_type));
        assertEquals("张妈妈", text(row(days, 4), R.id.tv_leave_persion));
    }
}
