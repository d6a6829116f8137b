/*
 * Shows a three-tab attendance screen, one fragment per tab. initView fills the tab titles, then
 * initData reads class_id and status from the intent, builds the fragments, gives the ViewPager
 * its adapter and finally links the TabLayout to it. The order matters: setupWithViewPager creates
 * the tabs from the adapter, so the fragments and the adapter must exist first, and getTabAt(i)
 * relies on there being one tab per title. Each tab shows a custom TextView whose colour and size
 * change with selection.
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
import com.dorlatec.teacher.fragment.ClassKaoqin1Fragment;
import com.dorlatec.teacher.fragment.ClassKaoqin2Fragment;
import com.dorlatec.teacher.fragment.ClassKaoqin3Fragment;
import com.zj.public_lib.ui.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class kaoqinListAMactivity extends BaseSwipeActivity {

    /**
     * Tab counts up to this value use fixed tabs; larger counts scroll.
     */
    public static final int MOVABLE_COUNT = 4;


    @InjectView(R.id.tl)
    TabLayout tl;
    @InjectView(R.id.vp)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tab_title_datas = new ArrayList<>();
    /**
     * Collects each tab's custom TextView.
     */
    private ArrayList<TextView> tabView = new ArrayList<>();

    private String class_id;
    /**
     * Passed unchanged to all three fragments.
     */
    private String status;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaoqin_list;
    }

    @Override
    protected void initView() {

        initTopBarForLeftGray("早上到校考勤");

        // Titles line up with the fragments added in initDatas, so title i labels fragment i.
        tab_title_datas.add("已到校");
        tab_title_datas.add("未到校");
        tab_title_datas.add("请假");

    }

    @Override
    protected void initData(Bundle saveInstanceSate) {
        class_id = getIntent().getStringExtra("class_id");
        status = getIntent().getStringExtra("status");
        initDatas();
        initViewPager();
        initTabLayout();

    }

    private void initTabLayout() {
        // With three titles, 3 <= 4 gives MODE_FIXED.
        tl.setTabMode(tab_title_datas.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));

        // Rebuilds the tabs from the adapter, one per fragment, before the loop below fills in
        // their custom views.
        tl.setupWithViewPager(viewPager);

        for (int i = 0; i < tab_title_datas.size(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);

            TextView tv = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.tab_view_main, tl, false);
            tv.setText(tab_title_datas.get(i));
            // The custom view replaces the tab's default text, so the title and selection styling
            // come only from this TextView.
            tab.setCustomView(tv);
            tabView.add(tv);
        }

        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中时改为主色并放大字号
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextColor(getResources().getColor(R.color.main_color));
                customView.setTextSize(17);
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

        // The listener was added after the first tab was already selected, so the first tab's
        // selected style is set by hand here.
        TabLayout.Tab tabAt = tl.getTabAt(0);
        TextView customView = (TextView) tabAt.getCustomView();
        customView.setTextColor(getResources().getColor(R.color.main_color));
        customView.setTextSize(17);
        viewPager.setCurrentItem(0);
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

    }

    private void initDatas() {
        // Each fragment gets its tab index as a string ("0", "1", "2") along with class_id and
        // status.
        fragments.add(ClassKaoqin1Fragment.newInstance("0",class_id,status));
        fragments.add(ClassKaoqin2Fragment.newInstance("1",class_id,status));
        fragments.add(ClassKaoqin3Fragment.newInstance("2",class_id,status));

    }

    public static void startActivity(Context context, String class_id, String status) {
        context.startActivity(new Intent(context, kaoqinListAMactivity.class)
                .putExtra("class_id", class_id)
                .putExtra("status", status));
    }


    /**
     * Serves fragments from the shared list by position, so the page count equals the number of
     * fragments.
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
}
