/*
 * Shows a weekly timetable for the class_id passed in the intent, as seven pager pages titled
 * Monday to Sunday. initData creates one ScheduleFragment per day, hands them to MyPagerAdapter,
 * and links the tab strip to the pager. It then opens the page for the value from TimeUtil.getWay.
 * The header shows the current year and month with the week number from TimeUtil.getWMonth.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.fragment.ScheduleFragment;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScheduleActivity extends BaseActivity implements OnTabSelectListener {

    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tab)
    SlidingTabLayout tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The number of titles sets how many day fragments initData creates, and getPageTitle indexes
     * this array by page position.
     */
    private final String[] mTitles = {
            "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};

    private MyPagerAdapter adapter;
    private String class_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("课程表");

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        class_id = getIntent().getStringExtra("class_id");
        for (int i = 0; i < mTitles.length; i++) {
            // Each fragment gets the class id and its day number as a string, "1" for the first
            // title up to "7" for the last.
            mFragments.add(ScheduleFragment.newInstance(class_id,(i + 1) + ""));
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tab.setOnTabSelectListener(this);
        // The tab strip takes its tabs and titles from the pager, so the adapter must be set
        // before this call.
        tab.setViewPager(viewpager);

        int way = TimeUtil.getWay();
        Logutil.e("tester ===== 周===" + way);
        // The page index is one less than getWay's value; a value of 1 opens the first page.
        viewpager.setCurrentItem(way - 1);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        String currentYM = simpleDateFormat.format(new Date());
        int wMonth = TimeUtil.getWMonth();
        // The label is the formatted year and month, two space characters, then the week number
        // between spaces.
        tv_time.setText(currentYM + "\u3000\u2000" + "第" + " " + wMonth + " " + "周");
    }

    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, ScheduleActivity.class).putExtra("class_id", class_id));
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Serves the prebuilt fragments from mFragments rather than creating new ones, and pairs each
     * with the title at the same index.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on mFragments and mTitles having the same length, which initData ensures by
            // building one fragment per title.
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
