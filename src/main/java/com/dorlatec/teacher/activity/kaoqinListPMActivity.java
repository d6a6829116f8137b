/*
 * Shows a class's afternoon leave-school attendance as three swipeable tabs. startActivity carries
 * class_id and status in the intent. initData reads them, builds one fragment per tab, attaches
 * the pager adapter and then styles the tab strip. The order matters: the adapter reads the
 * fragments list, and setupWithViewPager creates tabs from the adapter, so tabs exist only after
 * both earlier steps. The title list and the fragment list are filled separately and must stay the
 * same length and order, because tab i gets title i.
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

public class kaoqinListPMActivity extends BaseSwipeActivity {

    @InjectView(R.id.tl)
    TabLayout tl;
    @InjectView(R.id.vp)
    ViewPager viewPager;
    /**
     * Pages in pager order. MyPagerAdapter serves these same instances, so position i always maps
     * to fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tab_title_datas = new ArrayList<>();
    private ArrayList<TextView> tabView = new ArrayList<>();
    private String class_id;
    private String status;
    public static final int MOVABLE_COUNT = 4; // 标签数不超过此值时固定，超过时可滚动

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaoqin_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("下午离校考勤");
        tab_title_datas.add("已离校");
        tab_title_datas.add("未离校");
        tab_title_datas.add("请假");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        class_id = getIntent().getStringExtra("class_id");
        status = getIntent().getStringExtra("status");
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        // With three titles, 3 <= 4 picks MODE_FIXED, so the tabs share the strip width.
        tl.setTabMode(tab_title_datas.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        tl.setupWithViewPager(viewPager);
        // getTabAt(i) returns a tab only when i is below the adapter's page count, so each title
        // needs a matching fragment or tab.setCustomView fails.
        for (int i = 0; i < tab_title_datas.size(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            // The cast relies on tab_view_main having a TextView as its root; the listener below
            // casts the custom view the same way.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_view_main, tl, false);
            tv.setText(tab_title_datas.get(i));
            tab.setCustomView(tv);
            tabView.add(tv);
        }

        // A selected tab gets the main color at size 17, and an unselected one gets text_black at
        // size 15.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        //默认选择第一个tab
        TabLayout.Tab tabAt = tl.getTabAt(0);
        // The listener is added after setupWithViewPager has already selected tab 0, so it never
        // fires for that tab, and its selected style is applied here by hand.
        TextView customView = (TextView) tabAt.getCustomView();
        customView.setTextColor(getResources().getColor(R.color.main_color));
        customView.setTextSize(17);

        viewPager.setCurrentItem(0);
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    private void initDatas() {
        fragments.add(ClassKaoqin1Fragment.newInstance("0", class_id, status));
        fragments.add(ClassKaoqin2Fragment.newInstance("1", class_id, status));
        fragments.add(ClassKaoqin3Fragment.newInstance("2", class_id, status));
    }

    /**
     * Entry point: the two extras it puts are the ones initData reads, so callers pass the class
     * id and status through here.
     */
    public static void startActivity(Context context, String id, String status) {
        context.startActivity(new Intent(context, kaoqinListPMActivity.class)
                .putExtra("class_id", id)
                .putExtra("status", status)
        );
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 根据tab position 指定相应的fragment
         */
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
