/*
 * Tests of the morning health-check flow reached from the home tab, run against seeded server
 * data. classStatus opens the class picker, waits for its two classes and opens the status screen
 * for one row; that screen's page 0 lists checked children and page 1 lists unchecked ones. The
 * tests then open a child's checks for today, submit a new check, and read a week of records. They
 * assert both the rows on screen and the stored morning_checks record.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.MorningCheckEnteryActivity;
import com.dorlatec.teacher.activity.MorningCheckRecordActivity;
import com.dorlatec.teacher.activity.MorningCheckSelectClassActivity;
import com.dorlatec.teacher.activity.MorningClassStatusActivity;
import com.dorlatec.teacher.activity.StudentCurrentMorningCheckActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Morning checks: a class's checked and unchecked children, entering a check, a child's record. */
@RunWith(AppTestRunner.class)
public class MorningCheckTest {

    private MorningClassStatusActivity classStatus(int classRow) {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_morning_check);
        MorningCheckSelectClassActivity select = next(MorningCheckSelectClassActivity.class);
        // Waits for both class rows to bind before tapping, so the requested row index exists.
        idleUntil(() -> rows(list(select)) == 2);
        tapRow(list(select), classRow);
        return next(MorningClassStatusActivity.class);
    }

    @Test
    public void classShowsCheckedAndUncheckedChildren() {
        MorningClassStatusActivity status = classStatus(0);
        RecyclerView checked = list(page(status, 0));
        RecyclerView unchecked = list(page(status, 1));
        // In the seeded data, the class in row 0 has one checked child and three still to check.
        idleUntil(() -> rows(checked) == 1 && rows(unchecked) == 3);
        tapRow(checked, 0);
        StudentCurrentMorningCheckActivity today = next(StudentCurrentMorningCheckActivity.class);
        RecyclerView items = list(today);
        assertEquals(3, rows(items));
        // The first item shows a measured value with a degree suffix, while the other two items
        // show a status text.
        assertEquals("36.5℃", text(row(items, 0), R.id.tv_project_value));
        assertEquals("正常", text(row(items, 1), R.id.tv_status_value));
        assertEquals("异常", text(row(items, 2), R.id.tv_status_value));
    }

    @Test
    public void enteringACheckMovesTheChildToChecked() {
        MorningClassStatusActivity status = classStatus(1);
        RecyclerView checked = list(page(status, 0));
        RecyclerView unchecked = list(page(status, 1));
        // The class in row 1 starts with no checked children and two unchecked.
        idleUntil(() -> rows(checked) == 0 && rows(unchecked) == 2);
        // Pulling for more past the last page leaves both lists on a later page.
        for (int i = 0; i < 2; i++) {
            ((SmartRefreshLayout) page(status, i).findViewById(R.id.refreshLayout)).autoLoadMore();
        }
        // The load-more animations need time to start their requests before the network is
        // drained.
        waitSeconds(3);
        idleNetwork();
        tapRow(unchecked, 0);
        MorningCheckEnteryActivity entry = next(MorningCheckEnteryActivity.class);
        RecyclerView items = list(entry);
        idleUntil(() -> rows(items) == 3);
        type(row(items, 0), R.id.et_project_value, "36.6");
        tap(row(items, 1), R.id.tv_normal);

        // Submitting while the third item has no result is rejected, with a toast that names that
        // item.
        tap(footer(items), R.id.tv_submint);
        assertEquals("(手部)  项目未体检,请体检完成再提交!", toast());

        tap(row(items, 2), R.id.tv_abnormal);
        type(row(items, 2), R.id.et_remark, "指甲长");
        // Rows recycled for other items show those items' input, and typing there changes only them.
        View valueRow = recycled(items, 1, 0);
        assertEquals("36.6", text(valueRow, R.id.et_project_value));
        // Typing the same values into the rebound rows must leave each item's data as it was,
        // which the stored values below confirm.
        type(valueRow, R.id.et_project_value, "36.6");
        View remarkRow = recycled(items, 0, 2);
        assertEquals("指甲长", text(remarkRow, R.id.et_remark));
        type(remarkRow, R.id.et_remark, "指甲长");
        tap(footer(items), R.id.tv_submint);
        waitForToast("提交成功");
        JsonObject stored = server().find("morning_checks", "student_id", "201");
        // inspect_data keeps the item order. The typed temperature is stored in status with an
        // empty msg, and the normal and abnormal taps are stored as "1" and "2".
        assertEquals("36.6", stored.getAsJsonArray("inspect_data").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("", stored.getAsJsonArray("inspect_data").get(0).getAsJsonObject().get("msg").getAsString());
        assertEquals("1", stored.getAsJsonArray("inspect_data").get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("2", stored.getAsJsonArray("inspect_data").get(2).getAsJsonObject().get("status").getAsString());
        // Once the submit succeeds, the child moves across, leaving one checked and one unchecked.
        idleUntil(() -> rows(checked) == 1 && rows(unchecked) == 1);

        tapRow(checked, 0);
        StudentCurrentMorningCheckActivity today = next(StudentCurrentMorningCheckActivity.class);
        assertEquals("36.6℃", text(row(list(today), 0), R.id.tv_project_value));
        assertEquals("异常", text(row(list(today), 2), R.id.tv_status_value));
        assertEquals("指甲长", text(row(list(today), 2), R.id.tv_remark));
    }

    @Test
    public void recordListsTheLastWeek() {
        MorningClassStatusActivity status = classStatus(0);
        RecyclerView checked = list(page(status, 0));
        idleUntil(() -> rows(checked) == 1);
        tapRow(checked, 0);
        StudentCurrentMorningCheckActivity today = next(StudentCurrentMorningCheckActivity.class);
        tap(today.getWindow().getDecorView(), R.id.header_right_text);
        MorningCheckRecordActivity record = next(MorningCheckRecordActivity.class);
        RecyclerView days = list(record);
        // The record screen lists seven days, with today in row 0 holding today's three items.
        idleUntil(() -> rows(days) == 7);
        RecyclerView todayItems = list(row(days, 0));
        assertEquals(3, rows(todayItems));
        // A recycled day row keeps exactly one item decoration, so rebinding does not stack
        // dividers.
        assertEquals(1, list(recycled(days, 1, 0)).getItemDecorationCount());
        assertEquals("体温", text(row(todayItems, 0), R.id.tv_project_name));
        // Picks the first of 2, 3, 5 or 6 days back that is Monday to Friday (getValue 1 to 5).
        // For example, on a Monday, 2 days back is Saturday (6) and 3 days back is Friday (5), so
        // 3 is chosen. Two of the four offsets are always weekdays, so getAsInt always finds one.
        int quietWeekday = java.util.stream.IntStream.of(2, 3, 5, 6)
                .filter(d -> java.time.LocalDate.now().minusDays(d).getDayOfWeek().getValue() <= 5).findFirst().getAsInt();
        // A day without data shows only a footer, whose first child's first child holds the
        // empty-data text.
        android.view.ViewGroup empty = (android.view.ViewGroup) footer(list(row(days, quietWeekday)));
        assertEquals("没有晨检数据", ((android.widget.TextView) ((android.view.ViewGroup) empty.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
