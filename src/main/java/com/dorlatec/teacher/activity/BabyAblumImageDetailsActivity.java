/*
 * Shows album images full screen in a swipeable pager of zoomable PhotoViews. The caller passes
 * the image list and the index to open. initData reads them and finishes at once when no list
 * arrived. Otherwise it sets the title to "n/total" and the file name, then builds the pager. Each
 * page change updates the file name and title for the new index.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.BabyAlbumDetailsListBean;
import com.dorlatec.teacher.view.HackyViewPager;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BabyAblumImageDetailsActivity extends BaseSwipeActivity {
    private ArrayList<BabyAlbumDetailsListBean> datas;
    /**
     * Zero-based index of the image to open; the title shows it plus one, so index 2 of 10 gives
     * "3/10".
     */
    private int postion;
    private int kid;
    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    private ViewPagerAdapter vpAdapter;
    @InjectView(R.id.tv_file_name)
    TextView tv_file_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_album_image_details;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            datas = getIntent().getParcelableArrayListExtra("datas");
            postion = getIntent().getIntExtra("postion", 0);
        }
        // When the datas extra is missing the list stays null, and the activity finishes without
        // building any view.
        if (datas==null){
            finish();
        } else {
            kid = datas.get(postion).getKid();
            initTopBarForLeftGray((postion + 1) + "/" + datas.size());

            tv_file_name.setText(datas.get(postion).getQuondam_name());

            initViews();
        }

    }

    private void initViews() {
        vpAdapter = new ViewPagerAdapter(datas, this);
        viewPager.setAdapter(vpAdapter);
        // The current item is set before the listener is attached, so opening at postion does not
        // reach onPageSelected; the title and name set in initData cover the first page.
        viewPager.setCurrentItem(postion);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_file_name.setText(datas.get(position).getQuondam_name());
                // mHeaderLayout comes from the base class; the title is rebuilt as position plus
                // one over the total.
                mHeaderLayout.setDefaultTitle((position + 1) + "/" + datas.size());
                kid = datas.get(postion).getKid();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The list is cast to ArrayList for the extra, so callers must pass an ArrayList; any other
     * List type fails the cast with a ClassCastException.
     */
    public static void startActivity(Context context, List<BabyAlbumDetailsListBean> datas, int postion) {
        context.startActivity(new Intent(context, BabyAblumImageDetailsActivity.class)
                .putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas)
                .putExtra("postion", postion));
    }

    /**
     * viewPager适配器
     * 图片滑动适配器
     */
    static class ViewPagerAdapter extends PagerAdapter {
        private List<BabyAlbumDetailsListBean> datas;
        private Context context;

        public ViewPagerAdapter(List<BabyAlbumDetailsListBean> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView added to the container at full size and returned as the
            // page key, which isViewFromObject compares by identity.
            PhotoView photoView = new PhotoView(container.getContext());
            ImageLoader.display(context, datas.get(position).getUrl(), photoView);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the PhotoView made in instantiateItem; no view is reused, so revisiting a
            // page calls ImageLoader.display again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
