/*
 * Tests cover homework: todaysHomework() opens today's homework screen for a class row, from which
 * one test sends new homework and another opens the records. Sending walks the validation messages
 * in order, then picks a real PNG and a file that is not a picture and checks what reaches the
 * server. NATIVE graphics mode has Robolectric decode real image bytes, which the two files rely
 * on.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.JobDetailsActivity;
import com.dorlatec.teacher.activity.JobRecordActivity;
import com.dorlatec.teacher.activity.JobSelectClassActivity;
import com.dorlatec.teacher.activity.JobStatusActivity;
import com.dorlatec.teacher.activity.SendJobActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** Homework: sending it with pictures, today's homework and the records. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest {

    private JobStatusActivity todaysHomework(int classRow) {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_job);
        JobSelectClassActivity select = next(JobSelectClassActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        tapRow(list(select), classRow);
        JobStatusActivity status = next(JobStatusActivity.class);
        idleNetwork();
        return status;
    }

    @Test
    public void sendingHomeworkWithPictures() {
        JobStatusActivity status = todaysHomework(1);
        // Class row 1 has no homework today, so the empty view shows.
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_no_job).getVisibility());
        click(status, R.id.bt_send_job);
        SendJobActivity send = next(SendJobActivity.class);
        click(send, R.id.bt_commit);
        assertEquals("标题不能为空", toast());
        type(send, R.id.et_title, "画一幅画");
        click(send, R.id.bt_commit);
        assertEquals("描述不能为空", toast());
        type(send, R.id.et_content, "画画");
        click(send, R.id.bt_commit);
        // The two-character description fails the ten-character minimum.
        assertEquals("描述内容不能少于十个字符", toast());

        File good = storageFile("sun.png", pngBytes());
        File broken = storageFile("broken.jpg", "not a picture".getBytes(StandardCharsets.UTF_8));
        tapAddPicture(send);
        pickImages(send, good, broken);
        // Of the two files picked one fails to upload, so the toast reports 1 failed picture and
        // the saved homework holds 1 picture.
        waitForToast("上传失败1张图片");
        idleNetwork();
        GridView grid = send.findViewById(R.id.gv_pic);
        assertEquals(2, grid.getAdapter().getCount());

        type(send, R.id.et_content, "用蜡笔画一幅春天的画，明天带来。");
        click(send, R.id.bt_commit);
        waitForToast("布置作业成功");
        JsonObject sent = server().find("homework", "title", "画一幅画");
        // Class row 1 is saved with class_id 2.
        assertEquals("2", sent.get("class_id").getAsString());
        assertEquals(1, sent.getAsJsonArray("pics").size());
    }

    @Test
    public void recordsOpenAHomeworkWithItsPictures() {
        JobStatusActivity status = todaysHomework(0);
        tap(status.getWindow().getDecorView(), R.id.header_right_text);
        JobRecordActivity records = next(JobRecordActivity.class);
        idleUntil(() -> rows(list(records)) >= 1);
        // The last row of the record list is the homework checked here; its detail page lists one
        // picture.
        assertEquals("认识颜色", text(row(list(records), rows(list(records)) - 1), R.id.tv_title));
        tapRow(list(records), rows(list(records)) - 1);
        JobDetailsActivity details = next(JobDetailsActivity.class);
        idleUntil(() -> "认识颜色".equals(text(details, R.id.tv_title)));
        assertEquals(1, ((android.widget.ListView) details.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
