package com.dorlatec.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlatec.stubserver.SchoolServer;
import com.dorlatec.teacher.bean.UserBean;
import com.dorlatec.teacher.chat.model.UserInfo;
import com.dorlatec.teacher.utils.Okhttp;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zj.public_lib.utils.JsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a person does with the app's screens: open them, wait for answers, read what they show. */
public final class Screens {
    public static final String PHONE = "13800000001";

    private Screens() {
    }

    public static SchoolServer server() {
        return SchoolServer.get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not get there", condition.getAsBoolean());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The screen the app started last, opened as Android would open it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Follows the started screens until one of the given type. */
    public static <T extends Activity> T nextOf(Class<T> type) {
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return launch(type, intent);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was started");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; the looper runs first, as taps come one after another (ButterKnife drops a tap at once after another). */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // ButterKnife re-enables taps through a post on the tapped view, which never runs once
        // that view's screen has closed; a person's next tap comes later, on a new screen.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The teacher's session as the login screen leaves it: token, kid, user and IM login. */
    public static void loggedIn() {
        SchoolServer server = server();
        JsonObject teacher = server.find("teachers", "phone", PHONE);
        Okhttp.setTokenId(server.loginToken(teacher));
        UserBean user = JsonUtil.json2pojo(server.userInfoJson(teacher), UserBean.class);
        Okhttp.setKid(user.getKid());
        MyApplication.getInstance().setUserInfo(user);
        MyApplication.getInstance().setMIAoccunt("teacher_1");
        MyApplication.getInstance().setMISig("sig");
        MyApplication.sp.edit().putBoolean("isGuide", true).commit();
        UserInfo.getInstance().setId("teacher_1");
        final boolean[] done = {false};
        TIMManager.getInstance().login("teacher_1", "sig", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
    }

    /** The main screen of a logged-in teacher. */
    public static MainActivity mainScreen() {
        loggedIn();
        grantPermissions();
        return launch(MainActivity.class);
    }
}
