/*
 * Shows two tabs over a pager whose pages are fragments created with "0" and "1" plus the class_id
 * passed to startActivity. initView fills the two titles. initData then creates the fragments,
 * sets the pager adapter, and last links the tab strip to the pager. That order matters because
 * setupWithViewPager builds one tab per adapter page, and the title loop then puts a custom
 * TextView into each of those tabs. Selecting a tab makes its text 17 sp in the main color, and
 * the unselected tab goes back to 15 sp black.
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
import com.dorlatec.teacher.fragment.PatriarchNoApproveFragment;
import com.dorlatec.teacher.fragment.PatriarchYetApproveFragment;
import com.zj.public_lib.ui.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class PatriarchApproveStatusActivity extends BaseSwipeActivity {
    @InjectView(R.id.tl)
    TabLayout tl;
    @InjectView(R.id.vp)
    ViewPager viewPager;

    /**
     * Pages in tab order. Entry i must line up with title i in tab_title_datas.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    // 屏幕内tab最多个数
    public static final int MOVABLE_COUNT = 4;

    // tab标题集合数据
    private ArrayList<String> tab_title_datas = new ArrayList<>();

    private ArrayList<TextView> tabView = new ArrayList<TextView>();
    private String class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morning_check_status;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("审核情况");


        // 加载集合数据
        tab_title_datas.add("待审核");
        // With two titles and MOVABLE_COUNT at 4, initTabLayout picks MODE_FIXED. Only a fifth
        // title would switch it to scrolling.
        tab_title_datas.add("已审核");
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must be read before initDatas, which passes it to both fragments.
        class_id = getIntent().getStringExtra("class_id");
        // 加载fragment数据
        initDatas();

        // 加载ViewPage
        initViewPager();

        // 加载TableLayout
        initTabLayout();
    }

    /**
     * 初始TabLayout
     */
    private void initTabLayout() {
        // tab显示样式
        tl.setTabMode(tab_title_datas.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED
                : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));

        // 绑定viewPager
        tl.setupWithViewPager(viewPager);

        // 设置tab的显示标题
        for (int i = 0; i < tab_title_datas.size(); i++) {
            //获取Tab
            TabLayout.Tab tab = tl.getTabAt(i);
            //装载自定义View
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_view_main, tl, false);
            // tab_title_datas and fragments must have the same length, since getTabAt(i) returns a
            // tab only for each page the adapter provides.
            tv.setText(tab_title_datas.get(i));
            tab.setCustomView(tv);
            tabView.add(tv);
        }

        // 设置tabLayout
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast assumes every tab carries the TextView set in the loop above.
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
        //获取Tab
        TabLayout.Tab tabAt = tl.getTabAt(0);
        //选中默认下标为0的Tab
        TextView customView = (TextView) tabAt.getCustomView();
        // Tab 0 was already selected by setupWithViewPager before the listener was attached, so it
        // gets the selected style by hand here.
        customView.setTextColor(getResources().getColor(R.color.main_color));
        customView.setTextSize(17);

        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        // 设置viewPager数据适配器
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    private void initDatas() {
        fragments.add(PatriarchNoApproveFragment.newInstance("0", class_id));
        fragments.add(PatriarchYetApproveFragment.newInstance("1", class_id));
    }

    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, PatriarchApproveStatusActivity.class)
                .putExtra("class_id", class_id));
    }

    /**
     * viewPage适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances held in fragments. FragmentPagerAdapter asks for a page only
            // when its fragment is not already in the FragmentManager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
