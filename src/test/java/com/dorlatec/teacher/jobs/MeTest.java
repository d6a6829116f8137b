/*
 * End-to-end tests of the me tab and the screens reached from it, run under Robolectric against a
 * test server whose tables each test seeds or reads back. Most tests set up a logged-in session,
 * open a screen, act on its views, then assert both the shown text and the record the action left
 * on the server. Two private helpers deliver work that Android would normally run: runVersionCheck
 * builds the started update service by hand, and openNotification feeds a notification-opened
 * broadcast to the push receiver and gathers the activities it started. The update test changes
 * the shared version record and restores it in a finally block.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.AboutUsActivity;
import com.dorlatec.teacher.activity.FeedBackActivity;
import com.dorlatec.teacher.activity.KidCommonProblemsActivity;
import com.dorlatec.teacher.activity.LeaveDetailsActivity;
import com.dorlatec.teacher.activity.LoginActivity;
import com.dorlatec.teacher.activity.MessageListActivity;
import com.dorlatec.teacher.activity.PatriarchAcceptActivity;
import com.dorlatec.teacher.activity.PersonInfoActivity;
import com.dorlatec.teacher.activity.SettingActivity;
import com.dorlatec.teacher.activity.SplashActivity;
import com.dorlatec.teacher.activity.UpdateNumberActivity;
import com.dorlatec.teacher.appupdate.DemoService;
import com.dorlatec.teacher.jpush.MyReceiver;
import com.google.gson.JsonObject;
import com.allenliu.versionchecklib.core.VersionDialogActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The me tab, profile, phone change, settings, feedback, help, update check and push. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {

    @Test
    public void meTabShowsTheTeacherAndRefreshesClassCounts() {
        MainActivity main = mainScreen();
        View me = meTab(main);
        assertEquals("王老师", text(me, R.id.tv_name));
        assertEquals("职位:班主任", text(me, R.id.tv_job));
        assertEquals("大一班", text(listRow(me, 0), R.id.tv_class_name));
        assertEquals("4", text(listRow(me, 0), R.id.tv_class_num));
        // The second class's waiting count is read before seeding, so the final check is relative
        // to the fixtures. For example, a shown "1" must become "2".
        String waiting = text(listRow(me, 1), R.id.tv_patriarch_audit_num);

        JsonObject parent = new JsonObject();
        parent.addProperty("id", "99");
        parent.addProperty("class_id", "2");
        // The assertion below counts this record as waiting under the second row, and it relies on
        // class_id 2 and verify_status 0 to do so.
        parent.addProperty("verify_status", "0");
        parent.addProperty("name", "新家长");
        parent.addProperty("student_name", "豆豆");
        parent.addProperty("student_no", "B201");
        server().table("approvals").add(parent);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) me.findViewById(R.id.refreshLayout)).autoRefresh();
        waitSeconds(2);
        idleNetwork();
        assertEquals(String.valueOf(Integer.parseInt(waiting) + 1), text(listRow(me, 1), R.id.tv_patriarch_audit_num));
    }

    @Test
    public void newPictureIsUploadedAndSaved() {
        MainActivity main = mainScreen();
        tap(meTab(main), R.id.ll_persion);
        PersonInfoActivity profile = next(PersonInfoActivity.class);
        click(profile, R.id.iv_head);
        pickImages(profile, storageFile("face.png", pngBytes()));
        waitForToast("修改成功");
        String picture = server().find("teachers", "phone", PHONE).get("picture").getAsString();
        // The server keeps a relative path under /files/, while the logged-in user's picture holds
        // a longer string ending in that path.
        assertTrue(picture.startsWith("/files/"));
        assertTrue(MyApplication.getInstance().getUserInfo().getPicture().endsWith(picture));
    }

    @Test
    public void phoneChangeNeedsTheCodeAndLogsOut() {
        // The record whose id is 2 is the one asserted to change below, so this login uses that
        // teacher's number rather than the default one.
        loggedIn("13800000002");
        grantPermissions();
        MainActivity main = launch(MainActivity.class);
        tap(meTab(main), R.id.ll_persion);
        PersonInfoActivity profile = next(PersonInfoActivity.class);
        click(profile, R.id.ll_update_moble);
        UpdateNumberActivity change = next(UpdateNumberActivity.class);
        // Submitting with nothing filled in shows the new-number message first; only once a number
        // is typed does the code check fire.
        click(change, R.id.tv_submint);
        assertEquals("新手机号不能为空", toast());
        type(change, R.id.et_new_mobile, "13900009999");
        click(change, R.id.tv_submint);
        assertEquals("验证码不能为空", toast());
        click(change, R.id.tv_code);
        // Tapping the code button makes the server record an SMS code for the current number. The
        // test waits for that code and types it in, as a user would after reading the text.
        idleUntil(() -> server().smsCode("13800000002") != null);
        type(change, R.id.et_code, server().smsCode("13800000002"));
        click(change, R.id.tv_submint);
        idleNetwork();
        assertEquals("修改成功,即将退出登录!", toast());
        // A successful change logs the user out to the login screen. Logging back in with the new
        // number shows the server accepted the change.
        LoginActivity login = nextOf(LoginActivity.class);
        assertEquals("13900009999", server().find("teachers", "id", "2").get("phone").getAsString());
        type(login, R.id.et_mobile, "13900009999");
        click(login, R.id.tv_code);
        idleUntil(() -> server().smsCode("13900009999") != null);
        type(login, R.id.et_code, server().smsCode("13900009999"));
        click(login, R.id.tv_login);
        waitForToast("登录成功");
    }

    @Test
    public void settingsKeepPushSwitchClearCacheAndShowVersion() throws Exception {
        loggedIn();
        // Writes 4096 bytes into the cache directory so the size label reads 4.00KB (4096 / 1024 =
        // 4.00).
        File cached = new File(app().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = launch(SettingActivity.class);
        Switch push = setting.findViewById(R.id.sw_switch);
        assertTrue(push.isChecked());
        // Unchecking the switch updates the application's push flag at once. A freshly launched
        // settings screen showing it unchecked proves the setting outlives the screen.
        push.setChecked(false);
        assertFalse(MyApplication.getInstance().getPush());
        assertFalse(((Switch) launch(SettingActivity.class).findViewById(R.id.sw_switch)).isChecked());

        assertEquals("4.00KB", text(setting, R.id.tv_cache));
        click(setting, R.id.ll_clear);
        assertEquals("清除缓存成功", toast());
        // After clearing, the label drops to 0K and the seeded file no longer exists.
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertFalse(cached.exists());

        click(setting, R.id.ll_about_us);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertTrue(text(about, R.id.tv_version).endsWith("v 1.0"));
    }

    /** Runs the version check the way Android runs the service started by UpdateUtils. */
    private static void runVersionCheck() {
        // The settings click only records a started service under Robolectric; that intent is
        // taken here so the service can be run.
        Intent start = shadowOf(app()).getNextStartedService();
        assertNotNull(start);
        // The toast count is taken before starting, so the wait below can tell a new toast from
        // earlier ones.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        // Builds the service from the recorded intent and drives create and startCommand, the
        // calls the system would make.
        Robolectric.buildService(DemoService.class, start).create().startCommand(0, 1);
        // The check ends in one of two ways, a version dialog activity or a new toast, so the wait
        // watches for either.
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null || org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void updateCheckOffersANewerVersionForcedUnlessOptional() {
        loggedIn();
        SettingActivity setting = launch(SettingActivity.class);
        // This is the live version object in the server database, so changing its properties
        // changes what the next check receives.
        JsonObject version = server().db().getAsJsonObject("version");
        click(setting, R.id.ll_update_version);
        runVersionCheck();
        Intent optional = shadowOf(app()).getNextStartedActivity();
        assertEquals(VersionDialogActivity.class.getName(), optional.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so a missing extra would fail. The seeded level
        // (2, restored below) must yield an optional update.
        assertFalse(optional.getBooleanExtra("isForceUpdate", true));
        try {
            // Level 1 turns the same newer version into a forced update.
            version.addProperty("level", 1);
            click(setting, R.id.ll_update_version);
            runVersionCheck();
            assertTrue(shadowOf(app()).getNextStartedActivity().getBooleanExtra("isForceUpdate", false));
            // A latest version equal to the app's own 1.0 (the about screen shows "v 1.0") means
            // there is nothing newer, so a toast replaces the dialog.
            version.addProperty("latest", "1.0");
            click(setting, R.id.ll_update_version);
            runVersionCheck();
            assertEquals("没有发现新的版本", toast());
        } finally {
            // The seeded level and latest values are put back even when an assertion fails, so
            // later tests see the original record.
            version.addProperty("level", 2);
            version.addProperty("latest", "1.1");
        }
    }

    @Test
    public void feedbackNeedsTextAndSendsPictures() {
        loggedIn();
        grantPermissions();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.ll_faceback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // Empty content is rejected before any picture is looked at.
        click(feedback, R.id.bt_commit);
        assertEquals("反馈内容不能为空", toast());
        tapAddPicture(feedback);
        pickImages(feedback, storageFile("bug.png", pngBytes()));
        // The network is drained after picking, so any upload the pick starts finishes before the
        // feedback is submitted.
        idleNetwork();
        type(feedback, R.id.et_content, "消息页面有时候加载很慢，请看看。");
        click(feedback, R.id.bt_commit);
        waitForToast("谢谢您的反馈");
        JsonObject opinion = server().find("opinions", "content", "消息页面有时候加载很慢，请看看。");
        // The stored opinion carries exactly one picture, the one picked above.
        assertEquals(1, opinion.getAsJsonArray("pics").size());
    }

    @Test
    public void helpShowsTheTeachersQuestions() {
        MainActivity main = mainScreen();
        tap(meTab(main), R.id.ll_kid_problem);
        KidCommonProblemsActivity help = next(KidCommonProblemsActivity.class);
        WebView page = help.findViewById(R.id.webview);
        // The help page is loaded as data with a base URL, so the shadow's last
        // loadDataWithBaseURL call holds the HTML that the test searches.
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("收不到验证码"));
    }

    private static Intent[] openNotification(String extra) {
        // Builds the intent JPush delivers when a notification is opened. The JSON extra's type
        // field decides which screen the receiver starts.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        new MyReceiver().onReceive(app(), opened);
        java.util.List<Intent> started = new java.util.ArrayList<>();
        Intent intent;
        // getNextStartedActivity takes intents out one at a time. Inserting each at the front
        // reverses the order they come out in, and callers read the last element as the screen the
        // notification lands on.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        return started.toArray(new Intent[0]);
    }

    @Test
    public void pushSendsTheRegistrationIdAndNotificationsOpenTheirScreens() {
        loggedIn();
        grantPermissions();
        launch(SplashActivity.class);
        idleNetwork();
        // Launching the splash screen sends the device's JPush registration id, which the
        // teacher's server record keeps as jpush_id.
        assertEquals(JPushInterface.getRegistrationID(app()), server().find("teachers", "phone", PHONE).get("jpush_id").getAsString());
        // Clears the starts made by the splash screen, so each openNotification call returns only
        // what the receiver itself started.
        shadowOf(app()).clearNextStartedActivities();

        // Type 1 opens the message list. Type 3 opens parent approval with msg_id passed on as the
        // id extra. Type 7 opens leave details with leave_id passed through.
        Intent[] messages = openNotification("{\"type\":1}");
        assertEquals(MessageListActivity.class.getName(), messages[messages.length - 1].getComponent().getClassName());
        Intent[] parent = openNotification("{\"type\":3,\"msg_id\":\"2\"}");
        assertEquals(PatriarchAcceptActivity.class.getName(), parent[parent.length - 1].getComponent().getClassName());
        assertEquals("2", parent[parent.length - 1].getStringExtra("id"));
        Intent[] leave = openNotification("{\"type\":7,\"leave_id\":\"2\",\"class_id\":\"1\"}");
        assertEquals(LeaveDetailsActivity.class.getName(), leave[leave.length - 1].getComponent().getClassName());
        assertEquals("2", leave[leave.length - 1].getStringExtra("leave_id"));
    }
}
