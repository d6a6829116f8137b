/*
 * Tests walk the camera screens: manage() goes from the home tab through class selection to the
 * management screen of class row 0, and classCameras() goes on from there to that class's two
 * cameras. Tests then open the live view, break the camera platform login by changing the password
 * in the server's db, file a fault report through each validation message in turn, and read the
 * help page that the screen loads into a WebView, through Robolectric's shadow.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.CameraManageActivity;
import com.dorlatec.teacher.activity.CameraMommonPorblemActivity;
import com.dorlatec.teacher.activity.CameraProblemFeedBackActivity;
import com.dorlatec.teacher.activity.CameraSelectClassActivity;
import com.dorlatec.teacher.activity.ClassCameraActivity;
import com.dorlatec.teacher.activity.PublicCameraActivity;
import com.dorlatec.teacher.haikangcamera.HaikangLiveActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Cameras: a class's cameras and their live view, public cameras, fault reports, help. */
@RunWith(AppTestRunner.class)
public class CameraTest {

    private CameraManageActivity manage() {
        MainActivity main = mainScreen();
        // The main screen's requests are let finish before the tab entry is tapped.
        idleNetwork();
        tap(homeTab(main), R.id.ll_camera_listener);
        CameraSelectClassActivity select = next(CameraSelectClassActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        tapRow(list(select), 0);
        CameraManageActivity manage = next(CameraManageActivity.class);
        idleNetwork();
        return manage;
    }

    private ClassCameraActivity classCameras() {
        CameraManageActivity manage = manage();
        click(manage, R.id.ll_class_video);
        ClassCameraActivity cameras = next(ClassCameraActivity.class);
        idleUntil(() -> rows(list(cameras)) == 2);
        return cameras;
    }

    @Test
    public void classCameraOpensItsLiveView() {
        ClassCameraActivity cameras = classCameras();
        assertEquals("设备在线", text(row(list(cameras), 0), R.id.tv_camera_status));
        assertEquals("设备离线", text(row(list(cameras), 1), R.id.tv_camera_status));
        // A row view moved from the online camera to the offline one must switch its status text,
        // so the text has to be set on every bind.
        assertEquals("设备离线", text(recycled(list(cameras), 0, 1), R.id.tv_camera_status));
        tapRow(list(cameras), 0);
        HaikangLiveActivity live = nextOf(HaikangLiveActivity.class);
        // The live screen is started with row 0's camera id as the camera_id extra.
        assertEquals("cam-101", live.getIntent().getStringExtra("camera_id"));
        assertEquals("正在播放：大一班教室", text(live, R.id.tv_live_status));
    }

    @Test
    public void failedPlatformLoginSaysSo() {
        ClassCameraActivity cameras = classCameras();
        JsonObject account = server().db().getAsJsonObject("camera_account");
        // With the stored password changed, the platform login fails when a camera is tapped; the
        // finally block puts the original password back.
        account.addProperty("password", "changed");
        try {
            tapRow(list(cameras), 0);
            waitForToast("加载设备失败");
        } finally {
            account.addProperty("password", "camera-pass");
        }
    }

    @Test
    public void managementShowsCountsAndPublicCameras() {
        CameraManageActivity manage = manage();
        assertEquals("已绑定2个", text(manage, R.id.tv_status));
        RecyclerView areas = list(manage);
        assertEquals(2, rows(areas));
        // The header shows two bound cameras; of the two areas the first has one and the second
        // none.
        assertEquals("已绑定1个", text(row(areas, 0), R.id.tv_status));
        assertEquals("未绑定设备", text(row(areas, 1), R.id.tv_status));
        tapRow(areas, 0);
        PublicCameraActivity cameras = next(PublicCameraActivity.class);
        idleUntil(() -> rows(list(cameras)) == 1);
        tapRow(list(cameras), 0);
        HaikangLiveActivity live = nextOf(HaikangLiveActivity.class);
        assertEquals("正在播放：操场东", text(live, R.id.tv_live_status));
    }

    @Test
    public void faultReportNeedsATypeAndADescription() {
        ClassCameraActivity cameras = classCameras();
        tap(row(list(cameras), 1), R.id.ll_problem_faeback);
        CameraProblemFeedBackActivity report = next(CameraProblemFeedBackActivity.class);
        click(report, R.id.tv_submint);
        // Validation runs in a fixed order: a type first, then non-empty content, then at least
        // ten characters; the four-character text typed next fails only the length check.
        assertEquals("请选择一个问题类型", toast());
        click(report, R.id.ll_problem);
        idleNetwork();
        // ll_problem is clicked again once the network is idle, and only then is the list in the
        // popup held in the field problemPopupWindow read.
        click(report, R.id.ll_problem);
        ListView types = popup(report, "problemPopupWindow").getContentView().findViewById(R.id.listview);
        // Position 2, the third entry, is saved on the server as type 3.
        types.performItemClick(null, 2, 2);
        click(report, R.id.tv_submint);
        assertEquals("反馈内容不能为空", toast());
        type(report, R.id.et_content, "一直离线");
        click(report, R.id.tv_submint);
        assertEquals("反馈内容不能少于十个字符", toast());
        type(report, R.id.et_content, "午睡室的摄像头一直显示离线。");
        click(report, R.id.tv_submint);
        waitForToast("谢谢您的反馈");
        // The report was opened from camera row 1, whose device id on the server is 2.
        JsonObject repair = server().find("repairs", "device_id", "2");
        assertEquals("3", repair.get("type").getAsString());
    }

    @Test
    public void commonProblemsShowTheHelpPage() {
        ClassCameraActivity cameras = classCameras();
        tap(row(list(cameras), 0), R.id.ll_common_problem);
        CameraMommonPorblemActivity help = next(CameraMommonPorblemActivity.class);
        WebView page = help.findViewById(R.id.webview);
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("监控常见问题"));
    }
}
