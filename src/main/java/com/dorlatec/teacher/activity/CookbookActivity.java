/*
 * Shows a week's menu as seven swipeable pages, one per weekday, under a sliding tab strip, with a
 * header giving the current year, month and week number. initData creates one CookBookFragment per
 * title, hands the list to the inner pager adapter, links the tabs to the pager and then jumps to
 * the page for the current weekday.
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
import com.dorlatec.teacher.fragment.CookBookFragment;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 食谱
 */
public class CookbookActivity extends BaseActivity implements OnTabSelectListener {
    @InjectView(R.id.tab)
    SlidingTabLayout tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    private MyPagerAdapter adapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index i here pairs with mFragments index i and with day number i+1, Monday through Sunday.
     */
    private final String[] mTitles = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_book;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("食譜");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        for (int i = 0; i < mTitles.length; i++) {
            // The day is passed as a one-based string: index 0 gives "1", index 6 gives "7".
            mFragments.add(CookBookFragment.newInstance(mTitles[i],""+(i+1)));
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tab.setOnTabSelectListener(this);
        // Called after the pager has its adapter, since the tabs take their titles from
        // getPageTitle.
        tab.setViewPager(viewpager);
        int way = TimeUtil.getWay();
        Logutil.e("tester ===== 周===" + way);
        // TimeUtil.getWay is treated as one-based: a value of 3 selects page 2, the Wednesday tab.
        viewpager.setCurrentItem((way - 1));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        String currentYM = simpleDateFormat.format(new Date());
        int wMonth = TimeUtil.getWMonth();
        // Header text is the year-month string, two space characters, then the week number; for
        // example, wMonth 2 ends the text with "第 2 周".
        tv_time.setText(currentYM + "\u3000\u2000" + "第 " + wMonth + " 周");
    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CookbookActivity.class));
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
     * Serves the fragments already built in mFragments rather than creating new ones, with titles
     * taken from mTitles at the same index.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
