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
    /**
     * This phone must belong to a teacher in the server's "teachers" data; loggedIn looks it up.
     */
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
        // This allows at most 2000 rounds of 20 ms looper time, which is 40 s simulated. The 5 ms
        // real sleep lets network threads post their answers for the looper to run.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The last idle runs work posted in the final round before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not get there", condition.getAsBoolean());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        // This matches exactly against the latest toast. An earlier toast with the same text
        // matches at once.
        idleUntil(() -> text.equals(toast()));
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Keys are weak, so closed screens do not pile up. recreate and returnTo work only on screens
     * opened through launch.
     */
    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        CONTROLLERS.put(activity, controller);
        return activity;
    }

    /** The screen is made anew with its saved state, as after a rotation; returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        // recreate returns a new activity object, so the controller is re-keyed under it. Do not
        // use the old activity afterwards.
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        T made = controller.recreate().get();
        CONTROLLERS.put(made, controller);
        shadowOf(Looper.getMainLooper()).idle();
        return made;
    }

    /** How many fragments the screen shows (added, with a view, not hidden). */
    public static long shownFragments(android.support.v4.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && !f.isHidden()).count();
    }

    /** The person comes back to this screen from the one opened over it. */
    public static void returnTo(Activity activity) {
        // This runs the same steps as when the screen above finishes. No activity result is
        // delivered.
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The screen the app started last, opened as Android would open it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        // This consumes the intent and checks its class before opening it.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Follows the started screens until one of the given type. */
    public static <T extends Activity> T nextOf(Class<T> type) {
        // The loop waits for any started screen, then drops the ones of other types.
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
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A tap; the looper runs first, as taps come one after another (ButterKnife drops a tap at once after another). */
    public static void click(Activity activity, int id) {
        // Pending work from the previous step runs before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // ButterKnife re-enables taps through a post on the tapped view, which never runs once
        // that view's screen has closed; a person's next tap comes later, on a new screen.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static android.support.v7.widget.RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerview);
    }

    public static android.support.v7.widget.RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /** Number of rows of the list's data (header, footer and empty view left out). */
    public static int rows(android.support.v7.widget.RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row shown for data item i, laid out as on the screen. */
    public static View row(android.support.v7.widget.RecyclerView list, int i) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Adapter positions count header views first. For example, with one header, item 0 is at
        // position 1.
        return shownAt(list, i + adapter.getHeaderLayoutCount());
    }

    /** The row shown for data item from, bound again for item to, as when the list scrolls. */
    public static View recycled(android.support.v7.widget.RecyclerView list, int from, int to) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // The shown holder is rebound to another item, as scrolling would rebind it, so stale
        // values from the old item show up.
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, from));
        ((android.support.v7.widget.RecyclerView.Adapter) adapter).bindViewHolder(holder, to + adapter.getHeaderLayoutCount());
        return holder.itemView;
    }

    /** The list's footer (or its last row). */
    public static View footer(android.support.v7.widget.RecyclerView list) {
        return shownAt(list, list.getAdapter().getItemCount() - 1);
    }

    private static View shownAt(android.support.v7.widget.RecyclerView list, int position) {
        int i = position;
        // The list is scrolled, then laid out at a fixed 1080x4000 px, so the target row is bound.
        // A holder is found only if that row fits.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + i + " is not shown", holder);
        return holder.itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap on a view inside a row or a header. */
    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapRow(android.support.v7.widget.RecyclerView list, int i) {
        assertTrue(row(list, i).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment page of a screen's ViewPager. */
    public static View page(android.support.v4.app.FragmentActivity activity, int index) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments with arguments and a view count as pages.
            if (f.getView() != null && f.getArguments() != null && index == indexOf(activity, f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static int indexOf(android.support.v4.app.FragmentActivity activity, android.support.v4.app.Fragment f) {
        android.support.v4.view.ViewPager pager = findPager(activity.getWindow().getDecorView());
        android.support.v4.view.PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The match is by identity. It finds a page only if getItem returns the stored
            // fragment, not a new one.
            if (adapter instanceof android.support.v4.app.FragmentPagerAdapter && ((android.support.v4.app.FragmentPagerAdapter) adapter).getItem(i) == f) {
                return i;
            }
            if (adapter instanceof android.support.v4.app.FragmentStatePagerAdapter && ((android.support.v4.app.FragmentStatePagerAdapter) adapter).getItem(i) == f) {
                return i;
            }
        }
        // -1 never equals a page index, so unmatched fragments are passed over.
        return -1;
    }

    /**
     * The search is depth-first and returns the first ViewPager found, or null.
     */
    public static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The me tab, opened from the main screen's bottom bar. */
    public static View meTab(MainActivity main) {
        // The tab is tapped first; only a shown MeFragment counts.
        click(main, R.id.main_title3_ll);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dorlatec.teacher.fragment.MeFragment && f.getView() != null && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError("the me tab is not shown");
    }

    /** Row i of a ListView, as its adapter builds it. */
    public static View listRow(View root, int i) {
        android.widget.ListView list = root.findViewById(R.id.listview);
        // A null convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(i, null, list);
    }

    /** Presses a button of the dialog on screen. */
    public static void dialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // which is a DialogInterface.BUTTON_* value. The latest dialog must be a support
        // AlertDialog.
        assertNotNull("no dialog", dialog);
        ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is under way and their answers have been shown. */
    public static void idleNetwork() {
        // Only calls made through OkHttpUtils' client are counted. The 100 ms afterwards lets
        // answers posted to the main thread be shown.
        okhttp3.Dispatcher dispatcher = com.zj.public_lib.lib.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the steps while the requests to the given addresses wait unanswered, as on a slow
     * network, then lets them through and waits for their answers.
     */
    public static void whileAnswersWait(Runnable steps, String... urls) {
        // Every screen is first drawn as it stands, at its own size.
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Screens.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        // Requested layouts run in the 100 ms below, before any request is held.
        for (View root : ReflectionHelpers.<java.util.List<View>>getField(windows, "mViews")) {
            root.requestLayout();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        com.zj.public_lib.lib.okhttp.OkHttpUtils http = com.zj.public_lib.lib.okhttp.OkHttpUtils.getInstance();
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        // Requests whose URL starts with any given prefix block on their OkHttp thread until the
        // latch opens. All other requests pass straight through.
        com.zj.public_lib.lib.okhttp.OkHttpUtils.initClient(http.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (java.util.Arrays.stream(urls).anyMatch(chain.request().url().toString()::startsWith)) {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build(), app());
        try {
            steps.run();
        } finally {
            // The latch is released in finally, so held calls always continue. The original client
            // is restored even if the steps throw.
            gate.countDown();
            com.zj.public_lib.lib.okhttp.OkHttpUtils.initClient(http.getOkHttpClient(), app());
        }
        idleNetwork();
    }

    /**
     * After a frame is drawn, checks that each row the list shows still has its data, and taps it
     * (or the given views in it) as a person might.
     */
    public static void tapShownRows(android.support.v7.widget.RecyclerView list, int... ids) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The next frame lays the list out again only if it asked for it.
        if (list.isLayoutRequested()) {
            // The list is laid out again only when it asked for layout, at its current bounds, as
            // the next frame would do.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.support.v7.widget.RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
            if (holder.getItemViewType() == com.chad.library.adapter.base.BaseQuickAdapter.HEADER_VIEW
                    || holder.getItemViewType() == com.chad.library.adapter.base.BaseQuickAdapter.FOOTER_VIEW
                    || holder.getItemViewType() == com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW) {
                continue;
            }
            // Subtracting the headers gives the data index. A row left showing after its data
            // shrank fails here.
            int item = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            assertTrue("row " + item + " is shown without its data", item < adapter.getData().size());
            // With no ids, whole rows are tapped. Otherwise each given view found in a row is
            // tapped, and rows without it are skipped.
            if (ids.length == 0) {
                row.performClick();
            }
            for (int id : ids) {
                if (row.findViewById(id) != null) {
                    row.findViewById(id).performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (delayed work runs). */
    public static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Places a file on the device's storage. */
    public static java.io.File storageFile(String name, byte[] bytes) {
        // Missing parent directories are created, and an existing file is overwritten.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(bytes);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A small real picture (PNG, one pixel). */
    public static byte[] pngBytes() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOo33wVAAO8AgibqeL8AAAAAElFTkSuQmCC");
    }

    /** The popup window a screen keeps in the given field, checked to be on screen. */
    public static android.widget.PopupWindow popup(Activity activity, String field) {
        // The field is read by name, so it must match the activity's field and hold a showing
        // window.
        android.widget.PopupWindow popup = ReflectionHelpers.getField(activity, field);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** In the image picker the host opened, picks these files and returns them to the host. */
    public static void pickImages(Activity host, java.io.File... files) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no picker was opened", request);
        com.zj.public_lib.image_selector.MultiImageSelectorActivity picker =
                launch(com.zj.public_lib.image_selector.MultiImageSelectorActivity.class, request);
        android.widget.GridView grid = picker.findViewById(R.id.image_grid);
        for (java.io.File file : files) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Items are compared with equals against absolute Files. A file matching several
                // cells selects each of them.
                if (grid.getAdapter().getItem(i).equals(file.getAbsoluteFile())) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        click(picker, R.id.commit);
        // The picker's result goes to the host as if the picker had finished.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the last cell of a picture grid (the "add" cell). */
    public static void tapAddPicture(Activity activity) {
        android.widget.GridView grid = activity.findViewById(R.id.gv_pic);
        // This builds a fresh view for the last cell, not the one attached to the grid.
        View cell = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        assertTrue(cell.performClick());
    }

    /** The home tab of the main screen of a logged-in teacher. */
    public static View homeTab(MainActivity main) {
        click(main, R.id.main_title1_l0);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dorlatec.teacher.fragment.HomeFragment && f.getView() != null && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError("the home tab is not shown");
    }

    /** The teacher's session as the login screen leaves it: token, kid, user and IM login. */
    public static void loggedIn() {
        loggedIn(PHONE);
    }

    public static void loggedIn(String phone) {
        SchoolServer server = server();
        JsonObject teacher = server.find("teachers", "phone", phone);
        String im = teacher.get("im_account").getAsString();
        // Session state is set straight on the app's singletons, without the login screen. The
        // token comes from the server.
        Okhttp.setTokenId(server.loginToken(teacher));
        UserBean user = JsonUtil.json2pojo(server.userInfoJson(teacher), UserBean.class);
        Okhttp.setKid(user.getKid());
        MyApplication.getInstance().setUserInfo(user);
        MyApplication.getInstance().setMIAoccunt(im);
        MyApplication.getInstance().setMISig("sig");
        // commit() writes at once, so a screen opened next reads the flag.
        MyApplication.sp.edit().putBoolean("isGuide", true).commit();
        UserInfo.getInstance().setId(im);
        // The one-element array lets the callback set the flag. onError leaves it false, and
        // idleUntil then fails.
        final boolean[] done = {false};
        TIMManager.getInstance().login(im, "sig", new TIMCallBack() {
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
        // Permissions are granted before launch, so the screen starts with them.
        grantPermissions();
        return launch(MainActivity.class);
    }
}
