/*
 * Tests cover the home tab and the screens it opens: banners and notices, the kindergarten page,
 * paged articles, the cookbook and the class schedule, plus the shop tab's back handling.
 * showPage() switches a screen's day pager and idles the network so that page's data is in place
 * before its list is read. WebView contents are read through Robolectric's shadow, and the
 * no-notices test removes the tips array from the server's db and adds it back in a finally block.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.ArticleDetailsActivity;
import com.dorlatec.teacher.activity.ArticleListActivity;
import com.dorlatec.teacher.activity.CookbookActivity;
import com.dorlatec.teacher.activity.KindergartenInfoActivity;
import com.dorlatec.teacher.activity.MessageDetailsActivity;
import com.dorlatec.teacher.activity.ScheduleActivity;
import com.dorlatec.teacher.activity.ScheduleSelectClassActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zj.public_lib.view.NoticeView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The home tab and what it opens: notices, the kindergarten, articles, cookbook, schedule, shop. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    private static void showPage(android.app.Activity activity, int index) {
        findPager(activity.getWindow().getDecorView()).setCurrentItem(index);
        idleNetwork();
    }

    @Test
    public void homeShowsBannersNoticesKindergartenAndEntries() {
        MainActivity main = mainScreen();
        View home = homeTab(main);
        idleNetwork();
        assertTrue(findPager(home).getAdapter().getCount() > 0);
        assertEquals("阳光幼儿园", text(home, R.id.tv_kindergarten_name));
        assertEquals("育儿知识", text(home, R.id.tv_title_1));
        NoticeView notices = home.findViewById(R.id.nv_notice);
        assertTrue(notices.getChildCount() >= 3);
        assertTrue(notices.getChildAt(0).performClick());
        MessageDetailsActivity details = next(MessageDetailsActivity.class);
        idleNetwork();
        // The notice's detail page shows the same text that the first notice line showed.
        assertEquals(((TextView) notices.getChildAt(0)).getText().toString(), text(details, R.id.tv_content));

        tap(home, R.id.rl_kindergarten);
        KindergartenInfoActivity school = next(KindergartenInfoActivity.class);
        WebView page = school.findViewById(R.id.webview);
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("建园十年"));
    }

    @Test
    public void noNoticesShowsThePlaceholder() {
        JsonArray tips = server().db().remove("tips").getAsJsonArray();
        try {
            MainActivity main = mainScreen();
            View home = homeTab(main);
            idleNetwork();
            NoticeView notices = home.findViewById(R.id.nv_notice);
            // With no tips the notice view holds exactly one child, the placeholder line, instead
            // of being empty.
            assertEquals(1, notices.getChildCount());
            assertEquals("没有最新消息", ((TextView) notices.getChildAt(0)).getText().toString());
        } finally {
            server().db().add("tips", tips);
        }
    }

    @Test
    public void articlesLoadPageByPageUntilTheLast() {
        MainActivity main = mainScreen();
        View home = homeTab(main);
        idleNetwork();
        tap(home, R.id.rl_article_1);
        ArticleListActivity articles = next(ArticleListActivity.class);
        idleNetwork();
        RecyclerView list = list(page(articles, 0));
        // Paging works in steps: the first page holds 10 articles, one load-more adds the last 2
        // for 12, and a further load-more adds nothing because no page remains, so the count stays
        // 12.
        assertEquals(10, rows(list));
        SmartRefreshLayout more = page(articles, 0).findViewById(R.id.refreshLayout);
        more.autoLoadMore();
        waitSeconds(3);
        idleNetwork();
        assertEquals(12, rows(list));
        more.autoLoadMore();
        waitSeconds(3);
        idleNetwork();
        assertEquals(12, rows(list));
        // Refreshing drops the loaded pages: while the list answer is held the shown rows are
        // tapped, and after it arrives only the first 10 rows remain.
        whileAnswersWait(() -> {
            more.autoRefresh();
            waitSeconds(3);
            tapShownRows(list);
        }, ConstantUrl.GET_ARTICLE_LIST_URL);
        assertEquals(10, rows(list));

        tapRow(list, 0);
        ArticleDetailsActivity article = next(ArticleDetailsActivity.class);
        WebView page = article.findViewById(R.id.webview);
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("如何培养孩子的阅读习惯"));
    }

    @Test
    public void cookbookShowsMealsAndAnEmptyDay() {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_recipe);
        CookbookActivity cookbook = next(CookbookActivity.class);
        showPage(cookbook, 0);
        RecyclerView monday = list(page(cookbook, 0));
        assertEquals(2, rows(monday));
        assertEquals("早餐", text(row(monday, 0), R.id.tv_title));
        // Each meal row has its own grid of dishes; breakfast has 2.
        RecyclerView dishes = row(monday, 0).findViewById(R.id.gridview);
        assertEquals(2, rows(dishes));
        // Rows recycled for another meal keep one spacing and show none of the earlier dishes.
        assertEquals(1, ((RecyclerView) recycled(monday, 1, 0).findViewById(R.id.gridview)).getItemDecorationCount());
        showPage(cookbook, 1);
        RecyclerView tuesday = list(page(cookbook, 1));
        assertEquals(0, ((RecyclerView) recycled(tuesday, 0, 1).findViewById(R.id.gridview)).getChildCount());
        // Page index 5 is the sixth day, counting Monday as 0; with no meals it lays out no rows,
        // though its adapter reports 1 item.
        showPage(cookbook, 5);
        RecyclerView saturday = list(page(cookbook, 5));
        assertEquals(0, rows(saturday));
        assertEquals(1, saturday.getAdapter().getItemCount());
    }

    @Test
    public void scheduleShowsTheClassesCourses() {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_class_schedule);
        ScheduleSelectClassActivity select = next(ScheduleSelectClassActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        tapRow(list(select), 0);
        ScheduleActivity schedule = next(ScheduleActivity.class);
        showPage(schedule, 0);
        RecyclerView monday = list(page(schedule, 0));
        assertEquals(2, rows(monday));
        assertEquals("语言", text(row(monday, 0), R.id.tv_content));
        // Course times are shown as a start-end range.
        assertEquals("08:30-09:10", text(row(monday, 0), R.id.tv_time));
    }

    @Test
    public void shopGoesBackInsideThePageBeforeLeaving() {
        MainActivity main = mainScreen();
        click(main, R.id.main_title1_ll);
        WebView shop = main.findViewById(R.id.webview);
        assertTrue(shadowOf(shop).getLastLoadedUrl().contains("token="));
        // the shop page opens a goods page: both end up in the page history
        shadowOf(shop).pushEntryToHistory(shadowOf(shop).getLastLoadedUrl());
        shop.loadUrl("https://www.shop.example/goods/1");
        shadowOf(shop).pushEntryToHistory("https://www.shop.example/goods/1");
        // With two entries in the history the first back press goes back inside the page, calling
        // goBack once, and leaves the activity running.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(1, shadowOf(shop).getGoBackInvocations());
        // With no earlier page left, the next back press shows the press-again-to-exit toast
        // rather than closing at once.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", toast());
    }
}
