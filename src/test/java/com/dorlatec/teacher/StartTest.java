/*
 * Drives the app's start-up and account flows screen by screen under Robolectric, using the
 * statics from Screens to launch activities, follow each newly started one, click and type into
 * views and read toasts. Each test sets up its own state (granted permissions, a logged-in session
 * or a ready main screen), then checks the screens reached and the session left behind: the user
 * info on MyApplication, the token held by Okhttp and the user logged into TIMManager. Network
 * answers come from server(), whose issued SMS codes the tests read back. The shown helper reports
 * which tab fragment MainActivity is displaying.
 */
package com.dorlatec.teacher;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorlatec.teacher.activity.GuideActivity;
import com.dorlatec.teacher.activity.LoginActivity;
import com.dorlatec.teacher.activity.SettingActivity;
import com.dorlatec.teacher.activity.SplashActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.fragment.HomeFragment;
import com.dorlatec.teacher.fragment.MeFragment;
import com.dorlatec.teacher.fragment.MessageFragment;
import com.dorlatec.teacher.fragment.ShoppingFragment;
import com.dorlatec.teacher.utils.Okhttp;
import com.tencent.imsdk.TIMManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;

import okhttp3.Call;

/** Start, guide, login, main screen tabs and logout, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsGuideThenLogin() {
        // Permissions are granted before the splash starts; blockedAccountGetsItsDialog is the one
        // login test that does not do this.
        grantPermissions();
        launch(SplashActivity.class);
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        // The guide has five pages, so the last one is index 4, and the start button stays gone
        // until the pager reaches it.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_start).getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_start).getVisibility());
        // Starting from the guide goes back through the splash, which then forwards to login, so
        // both screens are expected in that order.
        click(guide, R.id.tv_start);
        next(SplashActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void loginWithSmsCodeOpensHome() {
        grantPermissions();
        LoginActivity login = launch(LoginActivity.class);
        // An empty phone number is reported before an empty code, and both checks toast at once,
        // so toast() is read without waiting for the network.
        click(login, R.id.tv_login);
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_mobile, PHONE);
        click(login, R.id.tv_login);
        assertEquals("验证码不能为空", toast());

        click(login, R.id.tv_code);
        // Waits both for the server to have issued a code for PHONE and for the code button to
        // show a countdown ending in 秒, so the request has been answered before a code is typed.
        idleUntil(() -> server().smsCode(PHONE) != null && text(login, R.id.tv_code).endsWith("秒"));
        type(login, R.id.et_code, "wrong");
        // A wrong code is rejected only by the server's answer, which is why waitForToast is used
        // here rather than toast().
        click(login, R.id.tv_login);
        waitForToast("验证码错误");

        type(login, R.id.et_code, server().smsCode(PHONE));
        click(login, R.id.tv_login);
        waitForToast("登录成功");
        // A successful login stores the user with two classes, logs the IM SDK in as teacher_1 and
        // leaves no teacher_MI_PWD key in sp.
        assertEquals("王老师", MyApplication.getInstance().getUserInfo().getName());
        assertEquals(2, MyApplication.getInstance().getUserInfo().getClass_list().size());
        assertEquals("teacher_1", TIMManager.getInstance().getLoginUser());
        assertFalse(MyApplication.sp.contains("teacher_MI_PWD"));
        MainActivity main = nextOf(MainActivity.class);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void blockedAccountGetsItsDialog() {
        LoginActivity login = launch(LoginActivity.class);
        // The test relies on server() treating this number as a blocked account.
        type(login, R.id.et_mobile, "13800000003");
        click(login, R.id.tv_code);
        idleUntil(() -> server().smsCode("13800000003") != null);
        type(login, R.id.et_code, server().smsCode("13800000003"));
        click(login, R.id.tv_login);
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog only toasts that an appeal is not possible for now; no session is
        // kept, so the user info stays null.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("暂时不能申诉");
        assertNull(MyApplication.getInstance().getUserInfo());
    }

    @Test
    public void restartWhenLoggedInGoesStraightHome() {
        loggedIn();
        // The IM user is logged out after loggedIn, so the splash must log it back in; the test
        // waits for teacher_1 before expecting MainActivity.
        TIMManager.getInstance().logout(null);
        grantPermissions();
        launch(SplashActivity.class);
        idleUntil(() -> "teacher_1".equals(TIMManager.getInstance().getLoginUser()));
        next(MainActivity.class);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = mainScreen();
        assertTrue(shown(main) instanceof HomeFragment);
        // Exactly one HomeFragment exists at first, so switching tabs must not add a second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        click(main, R.id.main_title1_ll);
        assertTrue(shown(main) instanceof ShoppingFragment);
        click(main, R.id.main_title2_ll);
        assertTrue(shown(main) instanceof MessageFragment);
        click(main, R.id.main_title3_ll);
        assertTrue(shown(main) instanceof MeFragment);
        // Made anew, the screen shows its first tab alone, not over the restored one.
        main = recreate(main);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(1, shownFragments(main));
        // Tapping main_title1_l0 keeps the first tab on screen.
        click(main, R.id.main_title1_l0);
        assertTrue(shown(main) instanceof HomeFragment);

        // The first back press only toasts and keeps the activity open; the second one finishes
        // it.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", toast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() {
        loggedIn();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.tv_exit);
        next(LoginActivity.class);
        // Logging out finishes settings and clears the whole session: user info to null, the token
        // to an empty string and the IM login user to an empty string.
        assertTrue(setting.isFinishing());
        assertNull(MyApplication.getInstance().getUserInfo());
        assertEquals("", Okhttp.getTokenId());
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void unknownTokenSendsTheUserToLogin() {
        loggedIn();
        // The stored token is replaced by one the server does not know, so any authenticated call
        // is refused.
        Okhttp.setTokenId("revoked");
        // A one-element array lets the anonymous callback write the answer's code; -1 marks that
        // no answer has arrived yet.
        final int[] code = {-1};
        Okhttp.postString(true, ConstantUrl.GET_USERINFO_URL, new HashMap<>(), new Okhttp.CallBac() {
            @Override
            public void onResponse(String response, int id) {
                code[0] = new com.google.gson.JsonParser().parse(response).getAsJsonObject().get("code").getAsInt();
            }

            @Override
            public void onError(Call call, ApiException e, int id) {
            }
        });
        // Only onResponse sets the code; onError leaves it at -1.
        idleUntil(() -> code[0] != -1);
        // The server answers code 8, and the app then drops the session: user info null, token
        // cleared and the login screen started.
        assertEquals(8, code[0]);
        assertNull(MyApplication.getInstance().getUserInfo());
        assertEquals("", Okhttp.getTokenId());
        next(LoginActivity.class);
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed, then returns the
     * first fragment in R.id.content that is not hidden, or null when none is.
     */
    static Fragment shown(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
