/*
 * Shows a class's leave requests on three swipeable tabs. initView sets a top bar whose right-hand
 * text opens LeaveSelectStudentActivity, and it fills the tab titles. initData reads class_id and
 * builds one fragment per title. It hands the fragments to a FragmentPagerAdapter and links the
 * TabLayout to the pager. Index i in tab_title_datas, fragments and tabView refers to the same
 * page.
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
import com.dorlatec.teacher.fragment.Leave1Fragment;
import com.dorlatec.teacher.fragment.Leave2Fragment;
import com.dorlatec.teacher.fragment.Leave3Fragment;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaveListActivity extends BaseSwipeActivity {
    private String class_id;
    /**
     * Pages in tab order. MyPagerAdapter reads this list directly, so it must be filled before the
     * adapter is set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tab_title_datas = new ArrayList<>();
    private ArrayList<TextView> tabView = new ArrayList<>();

    @InjectView(R.id.tl)
    TabLayout tl;
    @InjectView(R.id.vp)
    ViewPager viewPager;
    /**
     * Tab count at or below which tabs share a fixed width; above it the tab strip scrolls.
     */
    public static final int MOVABLE_COUNT = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_manage;
    }

    @Override
    protected void initView() {
        // 初始化头布局
        initTopBarForRightTextGrary("请假管理", "请假记录", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // Passes whatever class_id holds at tap time; initData sets it from the Intent.
                LeaveSelectStudentActivity.startActivity(LeaveListActivity.this,class_id);
            }
        });
        // Order must match the fragments built in initDatas: pending review, approved, refused.
        tab_title_datas.add("待审核");
        tab_title_datas.add("通过");
        tab_title_datas.add("拒绝");
    }

    @Override
    protected void initData(Bundle bundle) {
        class_id = getIntent().getStringExtra("class_id");
        // Order matters here. The adapter needs the fragments, and initTabLayout needs tabs
        // created from the adapter's pages before it can style them.
        initDatas();
        initViewPager();
        initTabLayout();
    }


    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // With three titles, 3 <= 4 selects MODE_FIXED.
        tl.setTabMode(tab_title_datas.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED
                : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(
                R.color.main_color));
        tl.setSelectedTabIndicatorHeight((int) getResources()
                .getDimension(R.dimen.indicatorHeight));

        // setupWithViewPager builds the tabs from the adapter's pages. getTabAt(i) below therefore
        // needs fragments.size() to be at least the number of titles.
        tl.setupWithViewPager(viewPager);
        for (int i = 0; i < tab_title_datas.size(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.tab_view_main, tl, false);
            tv.setText(tab_title_datas.get(i));
            // Each custom TextView replaces the default tab label, and tabView keeps it at the
            // same index.
            tab.setCustomView(tv);
            tabView.add(tv);
        }
        // A selected tab gets main_color at 17sp; an unselected one gets text_black at 15sp.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 设置tab为选中状态的样式
                TextView view = (TextView) tab.getCustomView();
                view.setTextColor(getResources().getColor(R.color.main_color));
                view.setTextSize(17f);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 取消tab的选中状态样式
                TextView view = (TextView) tab.getCustomView();
                view.setTextColor(getResources().getColor(R.color.text_black));
                view.setTextSize(15f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tab 0 is already selected before the listener is attached, so its selected style is
        // applied by hand here.
        TabLayout.Tab tab_0 = tl.getTabAt(0);
        TextView customView = (TextView) tab_0.getCustomView();
        customView.setTextColor(getResources().getColor(R.color.main_color));
        customView.setTextSize(17f);

        viewPager.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Each fragment gets the class id and a status string "0", "1" or "2". These are the codes
     * that LeaveDetailsActivity shows as pending, reviewed and refused.
     */
    private void initDatas() {
        fragments.add(Leave1Fragment.newInstance("0",class_id));
        fragments.add(Leave2Fragment.newInstance("1",class_id));
        fragments.add(Leave3Fragment.newInstance("2",class_id));
    }

    public static void startActivity(Context context,String class_id){
        // The extra key must be "class_id", the name that initData reads.
        context.startActivity(new Intent(context,LeaveListActivity.class).putExtra("class_id",class_id));
    }

}
