/*
 * Shows a full-screen, swipeable series of five guide images and lets the user leave only from the
 * last page. initData builds one ImageView per drawable in IMAGES and hands the list to a
 * GuideAdapter on the pager. It then registers this activity as the page listener so that
 * onPageSelected can show or hide the start button. Tapping that button stores the "isGuide" flag
 * in MyApplication.sp, opens SplashActivity and finishes this screen.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.GuideAdapter;
import com.zj.public_lib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // 导航背景图的视图集合
    private List<View> mList = new ArrayList<View>();
    // 导航页图片id
    private int[] IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
            R.drawable.guide_4, R.drawable.guide_5};
    @InjectView(R.id.viewpager_guide)
    ViewPager mViewPager;
    @InjectView(R.id.tv_start)
    TextView tv_start;

    @Override
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViewPager();
        initListener();
    }

    private void initViewPager() {
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(IMAGES[i]);
            // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mList.add(iv);
        }

        GuideAdapter adapter = new GuideAdapter(mList);
        mViewPager.setAdapter(adapter);
    }

    public void initListener() {
        mViewPager.addOnPageChangeListener(this);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before SplashActivity starts
                // and this activity finishes.
                MyApplication.sp.edit().putBoolean("isGuide",true).commit();
                SplashActivity.startActivity(GuideActivity.this);
                finish();
            }
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With five images the last index is 4, so only page 4 shows the button, and swiping back
        // hides it again. Until a page is selected, the button keeps the visibility the layout
        // gives it.
        if(position == IMAGES.length-1){
            tv_start.setVisibility(View.VISIBLE);
        }else{
            tv_start.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
