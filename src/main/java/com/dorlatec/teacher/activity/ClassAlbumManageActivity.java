/*
 * Shows one class's photo album and video list as two switchable tabs, with a popup for uploading
 * either kind. The class id and name arrive as intent extras; initData marks the photo tab as
 * selected and shows the album fragment. Each tab click restyles the header and calls
 * replaceFragment. That method adds a fragment the first time under its class-name tag, shows it
 * on later calls, and hides every other fragment tracked in mList. The popup's buttons, wired in
 * getChildView, dismiss it and open the matching upload screen for the same class id.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.fragment.ClassAlbumFragment;
import com.dorlatec.teacher.fragment.ClassVideoFragment;
import com.dorlatec.teacher.fragment.FragmentFactory;
import com.zj.public_lib.ui.BaseNOBarSwipeActivity;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.pop.CommonPopupWindow;

import java.util.ArrayList;

/**
 * 宝宝相册、视频
 *
 */

public class ClassAlbumManageActivity extends BaseNOBarSwipeActivity implements CommonPopupWindow.ViewInterface {
    /**
     * Bundle key under which tabId is written in onSaveInstanceState and read back in initData.
     */
    private static final String SAVE_INSTANCE_STATE_KEY_TAB_ID = "tabId";
    /**
     * Every fragment this activity has added or restored; replaceFragment hides each entry except
     * the one being shown.
     */
    private ArrayList<Fragment> mList = new ArrayList<>();
    private FragmentFactory mFragmentFactory;
    private int tabId;
    @InjectView(R.id.tv_photo) TextView tv_photo;
    @InjectView(R.id.tv_video) TextView tv_video;
    @InjectView(R.id.v_photo) View v_photo;
    @InjectView(R.id.v_video) View v_video;
    @InjectView(R.id.iv_head_pic) ImageView iv_head_pic;
    @InjectView(R.id.tv_class_name) TextView tv_class_name;
    @InjectView(R.id.actionMenuBottom) ImageView actionMenuBottom;
    private String class_id;//  班级id
    private String class_name;//  班级名字

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album_manage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        tv_class_name.setText(class_name);

        // #1A1A1A marks the selected tab's text and #B6B7B6 the unselected one; the v_ indicator
        // is visible only under the selected tab.
        tv_photo.setTextColor(Color.parseColor("#1A1A1A"));
        tv_video.setTextColor(Color.parseColor("#B6B7B6"));
        v_photo.setVisibility(View.VISIBLE);
        v_video.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            tabId = savedInstanceState.getInt(SAVE_INSTANCE_STATE_KEY_TAB_ID);
            // Fragments restored by the FragmentManager are hidden like the others on the next
            // switch.
            mList.addAll(getSupportFragmentManager().getFragments());
        }
        // After a restore, the album fragment is found by its tag and shown rather than added a
        // second time.
        showBabyAlbum();
    }


    @OnClick(R.id.ll_finish)
    public void ll_finish() {
        finish();
    }

    @OnClick(R.id.actionMenuBottom)
    public void actionMenuBottom() {
        // A new popup is built on each tap from layout_upload_file, 65dp wide and wrap_content
        // high; passing this as the listener makes the popup call getChildView so its buttons can
        // be wired.
        menuPop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_upload_file)
                .setWidthAndHeight(PublicUtil.dip2px(this, 65), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        int[] location = new int[2];
        actionMenuBottom.getLocationOnScreen(location);
        // The popup's y is the button's top edge minus menuPop.getHeight(); e.g. a button at
        // screen y 1800 with a height of 200 gives 1600, so the popup ends where the button
        // starts.
        menuPop.showAtLocation(actionMenuBottom, Gravity.NO_GRAVITY, location[0], location[1] - menuPop.getHeight() );
    }
    private CommonPopupWindow menuPop;
    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the upload layout is handled; any other layout id leaves the view unwired.
        switch (layoutResId) {
            case R.layout.layout_upload_file:
                view.findViewById(R.id.ll_upload_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // menuPop is the popup most recently created by actionMenuBottom.
                        if(menuPop != null)
                        menuPop.dismiss();
                        // Both upload screens receive only class_id, not the class name.
                        ClassUploadAlbumActivity.startActivity(ClassAlbumManageActivity.this,class_id);
                    }
                });
                view.findViewById(R.id.ll_upload_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(menuPop != null)
                        menuPop.dismiss();
                        ClassCreateVideoBookActivity.startActivity(ClassAlbumManageActivity.this,class_id);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.ll_photo_album)
    public void ll_photo_album() {
        tv_photo.setTextColor(Color.parseColor("#1A1A1A"));
        tv_video.setTextColor(Color.parseColor("#B6B7B6"));
        v_photo.setVisibility(View.VISIBLE);
        v_video.setVisibility(View.GONE);
        // The header is restyled before the switch, so the highlighted tab matches the fragment
        // shown.
        showBabyAlbum();
    }

    @OnClick(R.id.ll_video_record)
    public void ll_video_record() {
        tv_photo.setTextColor(Color.parseColor("#B6B7B6"));
        tv_video.setTextColor(Color.parseColor("#1A1A1A"));
        v_photo.setVisibility(View.GONE);
        v_video.setVisibility(View.VISIBLE);
        showBabyVideo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_INSTANCE_STATE_KEY_TAB_ID, tabId);
    }

    void showBabyAlbum() {
        replaceFragment(ClassAlbumFragment.class);
    }

    void showBabyVideo() {
        replaceFragment(ClassVideoFragment.class);
    }

    /**
     * Every fragment shown through this overload receives the current class_id under the argument
     * key "class_id".
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", class_id);
        return replaceFragment(clazz, bundle);
    }


    /**
     * Creates the factory on first use and reuses it afterwards.
     */
    public FragmentFactory getFragmentFactory() {
        if (mFragmentFactory == null) {
            mFragmentFactory = new FragmentFactory();
        }
        return mFragmentFactory;
    }

    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz, Bundle arg) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fT = fragmentManager.beginTransaction();
        // The tag is the fragment's fully qualified class name, so this method keeps at most one
        // fragment per class in the manager.
        Fragment fragment = fragmentManager.findFragmentByTag(clazz.getName());
        if (fragment == null) {
            fragment = getFragmentFactory().getFragment(clazz, false);
            // Arguments are set only when the fragment is first created; a fragment found by tag
            // keeps the arguments it already had.
            fragment.setArguments(arg);
            fT.add(R.id.content, fragment, clazz.getName());
        } else {
            fT.show(fragment);
        }
        // Fragments restored by the FragmentManager are already in mList (see initData).
        if (!mList.contains(fragment)) {
            mList.add(fragment);
        }
        // Hiding all other tracked fragments leaves only the requested one visible, whether it was
        // just added or only shown.
        for (Fragment hideFragment : mList) {
            if (hideFragment != fragment) {
                fT.hide(hideFragment);
            }
        }
        // commitAllowingStateLoss lets the switch go ahead even after onSaveInstanceState, at the
        // cost that it may be missing from the saved state.
        fT.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * class_id and class_name become the extras that initData reads.
     */
    public static void startActivity(Context context, String class_id, String class_name) {
        context.startActivity(new Intent(context, ClassAlbumManageActivity.class).putExtra("class_name", class_name).putExtra("class_id", class_id));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
