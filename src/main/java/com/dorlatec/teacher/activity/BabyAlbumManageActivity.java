/*
 * Shows one student's album under two tabs, photos and videos, with the student's name, class,
 * teacher and round avatar taken from the launching Intent. The tab handlers restyle the headers
 * and call replaceFragment, which adds a class-tagged fragment into R.id.content the first time
 * and later only shows it, hiding every other fragment tracked in mList. A popup placed above the
 * action button offers two upload entries. Each entry opens another screen with the same class_id
 * and student_id.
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
import com.dorlatec.teacher.fragment.BabyAlbumFragment;
import com.dorlatec.teacher.fragment.BabyVideoFragment;
import com.dorlatec.teacher.fragment.FragmentFactory;
import com.zj.public_lib.ui.BaseNOBarSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.pop.CommonPopupWindow;

import java.util.ArrayList;

/**
 * 童星相册管理
 **/

public class BabyAlbumManageActivity extends BaseNOBarSwipeActivity implements CommonPopupWindow.ViewInterface {
    @InjectView(R.id.tv_photo)
    TextView tv_photo;
    @InjectView(R.id.tv_video)
    TextView tv_video;
    @InjectView(R.id.v_photo)
    View v_photo;
    @InjectView(R.id.v_video)
    View v_video;
    @InjectView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @InjectView(R.id.tv_class_name)
    TextView tv_class_name;
    @InjectView(R.id.tv_boby_name)
    TextView tv_boby_name;
    @InjectView(R.id.tv_teacher)
    TextView tv_teacher;
    @InjectView(R.id.actionMenuBottom)
    ImageView actionMenuBottom;

    /**
     * Bundle key under which tabId is written in onSaveInstanceState and read back in initData.
     */
    private static final String SAVE_INSTANCE_STATE_KEY_TAB_ID = "tabId";
    private CommonPopupWindow menuPop;
    private int tabId;
    /**
     * Fragments placed in the container so far; replaceFragment hides every entry except the
     * chosen one, so a fragment missing from this list would stay visible underneath.
     */
    private ArrayList<Fragment> mList = new ArrayList<>();

    /**
     * Copied from the Intent extras in initData; student_id and class_id are also passed to each
     * tab fragment and to both upload screens.
     */
    private String teacher_name, class_name, student_name, student_pic, student_id, class_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_album_manage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        // A missing extra comes back null; string concatenation then shows the literal text null
        // after the teacher or class label.
        student_id = getIntent().getStringExtra("student_id");
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        teacher_name = getIntent().getStringExtra("teacher_name");
        student_pic = getIntent().getStringExtra("student_pic");
        student_name = getIntent().getStringExtra("student_name");
        tv_boby_name.setText(student_name);
        tv_teacher.setText("老师:  " + teacher_name);
        tv_class_name.setText("班级:  " + class_name);
        ImageLoader.disPlayCircleImage(this, student_pic, iv_head_pic);
        // Start with the photo header styled as selected, matching the showBabyAlbum call below.
        tv_photo.setTextColor(Color.parseColor("#1A1A1A"));
        tv_video.setTextColor(Color.parseColor("#B6B7B6"));
        v_photo.setVisibility(View.VISIBLE);
        v_video.setVisibility(View.GONE);

        // A non-null bundle means the activity is being recreated; the tab shown below is the
        // album regardless of the restored tabId.
        if (saveInstanceState != null) {
            tabId = saveInstanceState.getInt(SAVE_INSTANCE_STATE_KEY_TAB_ID);
            // Fragments restored by the FragmentManager are hidden like the others on the next
            // switch.
            mList.addAll(getSupportFragmentManager().getFragments());
        }

        // replaceFragment first looks the fragment up by its class-name tag, so after recreation
        // this shows the restored album fragment instead of adding a second one.
        showBabyAlbum();

    }

    @OnClick(R.id.ll_finish)
    public void ll_finish() {
        finish();
    }

    @OnClick(R.id.actionMenuBottom)
    public void actionMenuBottom() {
        // A new popup is built on every tap and replaces the menuPop reference; passing this as
        // the view listener makes the builder call getChildView, which wires the two upload rows.
        menuPop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_upload_file)
                .setWidthAndHeight(PublicUtil.dip2px(this, 65), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // getLocationOnScreen fills x and y of the button's top-left corner; subtracting the popup
        // height from y lifts the popup above the button, e.g. a button at y=1500 and a 200 px
        // popup give y=1300.
        int[] location = new int[2];
        actionMenuBottom.getLocationOnScreen(location);
        menuPop.showAtLocation(actionMenuBottom, Gravity.NO_GRAVITY, location[0], location[1] - menuPop.getHeight());
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only layout_upload_file is handled; any other layout id is left without listeners.
        switch (layoutResId) {
            case R.layout.layout_upload_file:
                view.findViewById(R.id.ll_upload_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the next screen starts, so it is not still
                        // showing when the user comes back.
                        if (menuPop != null) {
                            menuPop.dismiss();
                        }
                        BabyUploadAlbumActivity.startActivity(BabyAlbumManageActivity.this, class_id, student_id);
                    }
                });

                view.findViewById(R.id.ll_upload_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuPop != null) {
                            menuPop.dismiss();
                        }
                        BabyCreateVideoBookActivity.startActivity(BabyAlbumManageActivity.this, class_id, student_id);

                    }
                });
                break;
        }
    }


    @OnClick(R.id.ll_photo_album)
    public void ll_photo_album() {
        // Photo tab: swap the header colors and indicators to the photo side, then show or create
        // the album fragment.
        tv_photo.setTextColor(Color.parseColor("#1A1A1A"));
        tv_video.setTextColor(Color.parseColor("#B6B7B6"));
        v_photo.setVisibility(View.VISIBLE);
        v_video.setVisibility(View.GONE);
        showBabyAlbum();
    }

    @OnClick(R.id.ll_video_record)
    public void ll_video_record() {
        // Mirror of ll_photo_album for the video side.
        tv_photo.setTextColor(Color.parseColor("#B6B7B6"));
        tv_video.setTextColor(Color.parseColor("#1A1A1A"));
        v_photo.setVisibility(View.GONE);
        v_video.setVisibility(View.VISIBLE);
        showBabyVideo();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first so the fragment manager's state is saved, then tabId is added.
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_INSTANCE_STATE_KEY_TAB_ID, tabId);

    }

    void showBabyAlbum() {
        replaceFragment(BabyAlbumFragment.class);
    }

    void showBabyVideo() {
        replaceFragment(BabyVideoFragment.class);
    }

    /**
     * Every tab fragment gets the same two arguments. They are set only when a fragment is first
     * created, so a fragment found again by tag keeps the ids it started with.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("student_id", student_id);
        bundle.putString("class_id", class_id);
        return replaceFragment(clazz, bundle);
    }

    /**
     * Created lazily on the first call to getFragmentFactory.
     */
    private FragmentFactory mFragmentFactory;

    public FragmentFactory getFragmentFactory() {
        if (mFragmentFactory == null) {
            mFragmentFactory = new FragmentFactory();
        }
        return mFragmentFactory;
    }

    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fT = fragmentManager.beginTransaction();
        // The class name doubles as the tag, letting a later call for the same class find and show
        // the existing fragment instead of adding another.
        Fragment fragment = fragmentManager.findFragmentByTag(clazz.getName());
        if (fragment == null) {
            fragment = getFragmentFactory().getFragment(clazz, false);
            fragment.setArguments(args);
            fT.add(R.id.content, fragment, clazz.getName());
        } else {
            fT.show(fragment);
        }
        // Example: the album is showing and the video tab is tapped; the video fragment is added,
        // mList becomes album and video, and the loop hides the album. Tapping the photo tab then
        // finds the album by tag, shows it and hides the video fragment.
        if (!mList.contains(fragment)) {
            mList.add(fragment);
        }
        for (Fragment f : mList) {
            if (f != fragment) {
                fT.hide(f);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState,
        // accepting that such a change may be lost if the activity is then recreated.
        fT.commitAllowingStateLoss();
        return fragment;
    }

    public static void startActivity(Context context, String class_id, String student_id, String student_name, String student_pic, String teacher_name, String class_name) {
        // Uses the same six keys that initData reads back.
        context.startActivity(new Intent(context, BabyAlbumManageActivity.class)
                .putExtra("class_id", class_id)
                .putExtra("student_name", student_name)
                .putExtra("student_pic", student_pic)
                .putExtra("teacher_name", teacher_name)
                .putExtra("class_name", class_name)
                .putExtra("student_id", student_id));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
