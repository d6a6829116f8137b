/*
 * Shows a tabbed list of article categories. The caller passes the category list and a start
 * position as extras, one TabFragment is built per category, and a fragment pager shows them with
 * a tab layout linked to it. initData runs these steps in a fixed order: the adapter reads the
 * filled fragments list, and the tabs exist only once the pager has its adapter. The selected
 * tab's text is drawn in the main color at 16, the others in black at 15.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ArticleBean;
import com.dorlatec.teacher.fragment.TabFragment;
import com.zj.public_lib.ui.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseSwipeActivity {
    @InjectView(R.id.tl)
    TabLayout tl;
    @InjectView(R.id.vp)
    ViewPager viewPager;
    /**
     * Holds one fragment per entry of tab_title_datas, in the same order, so tab i, page i and
     * category i match.
     */
    private List<TabFragment> fragments = new ArrayList<>();
    private ArrayList<TextView> tabView = new ArrayList<TextView>();
    /**
     * With up to this many categories the tabs share the width in fixed mode, and with more they
     * scroll: 4 tabs are fixed, 5 scroll.
     */
    public static final int MOVABLE_COUNT = 4;
    private ArrayList<ArticleBean> tab_title_datas;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_atricle_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("大学堂");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tab_title_datas = getIntent().getParcelableArrayListExtra("tab_title_datas");
        // The position extra is a string and is parsed here; it is the index of the tab and page
        // shown first.
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        tl.setTabMode(tab_title_datas.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));

        // Builds one tab per adapter page, so it must follow initViewPager.
        tl.setupWithViewPager(viewPager);
        // Replaces each tab's default look with an inflated text view showing that category's
        // class_name.
        for (int i = 0; i < tab_title_datas.size(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_view_main, tl, false);
            tv.setText(tab_title_datas.get(i).getClass_name());
            tab.setCustomView(tv);
            tabView.add(tv);
        }

        // Only restyles the tab's text; every tab has a custom view from the loop above, so
        // getCustomView returns a view here.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextColor(getResources().getColor(R.color.main_color));
                customView.setTextSize(16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextColor(getResources().getColor(R.color.text_black));
                customView.setTextSize(15);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Styles the starting tab directly, which also covers position 0, where tab 0 is already
        // selected and moving the pager there fires no selection change.
        TabLayout.Tab tabAt = tl.getTabAt(position);
        TextView customView = (TextView) tabAt.getCustomView();
        customView.setTextColor(getResources().getColor(R.color.main_color));
        customView.setTextSize(16);
        viewPager.setCurrentItem(position);

    }


    private void initViewPager() {
        // Must run after initDatas, since getCount reads fragments.size().
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Pages come straight from the prebuilt fragments list; FragmentPagerAdapter calls getItem
     * only for a page it has no fragment for yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void initDatas() {
        for (int i = 0; i < tab_title_datas.size(); i++) {
            // Each TabFragment gets the category's parent_id and id, both converted to strings.
            fragments.add(TabFragment.newInstance(tab_title_datas.get(i).getParent_id() + "", tab_title_datas.get(i).getId() + ""));
        }
    }


    /**
     * Passes position as a string, which initData parses back, and the list as a parcelable array
     * list extra.
     */
    public static void startActivity(Context context, ArrayList<ArticleBean> tab_title_datas, String position) {
        context.startActivity(new Intent(context, ArticleListActivity.class)
                .putExtra("position", position)
                .putExtra("tab_title_datas", tab_title_datas));

    }


}
