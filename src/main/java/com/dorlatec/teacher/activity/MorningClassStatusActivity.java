/*
 * Shows one class's morning check status as two tabs, each backed by a fragment built with the
 * class id from the Intent. initData builds the fragments first, then sets the pager adapter, then
 * links the TabLayout. Linking creates one tab per adapter page, and those tabs must exist before
 * the loop gives them custom title views. The selected tab's text is drawn in the main colour at
 * 17sp and the others in black at 15sp. The first tab is styled by hand because the listener is
 * registered after that tab is already selected.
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
import com.dorlatec.teacher.fragment.MorningCheck1Fragment;
import com.dorlatec.teacher.fragment.MorningCheck2Fragment;
import com.zj.public_lib.ui.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class MorningClassStatusActivity extends BaseSwipeActivity {

    @InjectView(R.id.tl)
    TabLayout tl;

    @InjectView(R.id.vp)
    ViewPager viewPager;

    /**
     * Up to this many titles use MODE_FIXED and more would scroll; with the two titles here, 2 <=
     * 4 gives MODE_FIXED.
     */
    public static final int MOVABLE_COUNT = 4;
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tab_title_datas = new ArrayList<>();
    private ArrayList<TextView> tabView = new ArrayList<>();
    private String class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morning_check_status;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("班级晨检状况");
        // Title order must match the fragment order in initDatas: index 0 is MorningCheck1Fragment
        // and index 1 is MorningCheck2Fragment.
        tab_title_datas.add("已体检");
        tab_title_datas.add("未体检");
    }

    @Override
    protected void initData(Bundle bundle) {
        // Read here rather than in initView, just before initDatas passes it to both fragments.
        class_id = getIntent().getStringExtra("class_id");
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        tl.setTabMode(tab_title_datas.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // The adapter does not override getPageTitle, so the tabs get no titles of their own; the
        // custom views added below supply the text.
        tl.setupWithViewPager(viewPager);

        // Loops over the titles and calls getTabAt for each, so there must be no more titles than
        // fragments, or getTabAt returns null and setCustomView fails.
        for (int i = 0; i < tab_title_datas.size(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_view_main, tl, false);
            tv.setText(tab_title_datas.get(i));
            tab.setCustomView(tv);
            tabView.add(tv);
        }
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView
                        .setTextColor(getResources().getColor(R.color.main_color));
                // setTextSize with a single float uses sp, so selected text grows from 15sp to
                // 17sp.
                customView.setTextSize(17);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView
                        .setTextColor(getResources().getColor(R.color.text_black));
                customView.setTextSize(15);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Applies the selected style to tab 0 directly, because the listener above did not exist
        // when that tab was selected.
        TabLayout.Tab tabAt = tl.getTabAt(0);
        TextView customView = (TextView) tabAt.getCustomView();
        customView
                .setTextColor(getResources().getColor(R.color.main_color));
        customView.setTextSize(17);
        viewPager.setCurrentItem(0);
    }


    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    private void initDatas() {
        // Page 0 gets "0" and page 1 gets "1" along with the same class_id.
        fragments.add(MorningCheck1Fragment.newInstance("0", class_id));
        fragments.add(MorningCheck2Fragment.newInstance("1", class_id));
    }

    /**
     * Reads the activity's fragments list directly, so that list must be filled before setAdapter,
     * as initData does.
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

    /**
     * Puts the single extra that initData reads and passes to both fragments.
     */
    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, MorningClassStatusActivity.class)
                .putExtra("class_id", class_id));
    }
}
