/*
 * Shows a list of videos fetched from the server for the id passed in the intent, and lets the
 * user record or pick a new video. initData sets up the adapter and one shared GSYVideoHelper that
 * all list items play through, then loads the list with getAlbumList(0). A scroll listener keeps
 * firstVisibleItem and lastVisibleItem current and moves the playing video between the list and a
 * small floating window. The small-window callback reads those same fields to decide whether to
 * release the player. After an upload event the list is reloaded quietly with getAlbumList(1).
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.util.GalleryFinal;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.VideoPlayListAdapter;
import com.dorlatec.teacher.bean.BabyVideoListBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.UploadVideoSucceedEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.pop.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class VideoPlayListActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {


    @InjectView(R.id.list_item_recycler)
    RecyclerView listItemRecycler;
    @InjectView(R.id.video_full_container)
    FrameLayout videoFullContainer;
    @InjectView(R.id.actionMenuBottom)
    ImageView actionMenuBottom;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Cleared at the start of every getAlbumList call and refilled from the response, then handed
     * to the adapter.
     */
    private ArrayList<BabyVideoListBean> vedioDatas = new ArrayList<>();
    private VideoPlayListAdapter recyclerBaseAdapter;

    /**
     * The same builder is given to both the helper and the adapter, so every list item plays with
     * these options.
     */
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private GSYVideoHelper smallVideoHelper;

    private String vid;

    //仅仅作为滑动处理
    int firstVisibleItem, lastVisibleItem;
    private CommonPopupWindow menuPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_list;
    }

    @Override
    protected void initView() {
        // "vid" identifies the list on the server and is forwarded with every recorded or picked
        // video.
        vid = getIntent().getStringExtra("vid");
        String title = getIntent().getStringExtra("title");
        initTopBarForLeftGray(title + "  视频集");
    }

    @Override
    protected void initData(Bundle saveInstanceSate) {


        linearLayoutManager = new LinearLayoutManager(this);
        listItemRecycler.setLayoutManager(linearLayoutManager);
        recyclerBaseAdapter = new VideoPlayListAdapter();
        // The adapter must exist before setVideoHelper is called on it below.
        listItemRecycler.setAdapter(recyclerBaseAdapter);

        smallVideoHelper = new GSYVideoHelper(this, new NormalGSYVideoPlayer(this));
        // Full-screen playback is drawn into videoFullContainer instead of a separate window.
        smallVideoHelper.setFullViewContainer(videoFullContainer);

        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("huang")) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                recyclerBaseAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerBaseAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        listItemRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);

                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("huang")) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    if ((position >= firstVisibleItem && position <= lastVisibleItem)) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        //不可视的是时候
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            int size = CommonUtil.dip2px(VideoPlayListActivity.this, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, true);
                        }
                    }
                }
            }
        });

        // Type 0 marks the first load, which shows the progress bar and error toasts.
        getAlbumList(0);

    }

    @Override
    public void onBackPressed() {
        // backFromFull returning true means the back press was used to leave full screen, so the
        // activity stays open.
        if (smallVideoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this helper's player and then every GSY player, so playback does not continue
        // after the screen closes.
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Puts the extras that initView reads back out.
     */
    public static void startActivity(Context context, String title, String vid) {
        context.startActivity(new Intent(context, VideoPlayListActivity.class)
                .putExtra("vid", vid)
                .putExtra("title", title));
    }


    @Subscribe
    public void onEventbenMainThread(final UploadVideoSucceedEvent event) {
        actionMenuBottom.post(new Runnable() {
            @Override
            public void run() {

                // Type 1 refreshes without a progress bar and without error toasts.
                getAlbumList(1);
            }
        });
    }


    @OnClick(R.id.actionMenuBottom)
    public void actionMenuBottom() {

        // A new popup is built on every click, and menuPop always points to the latest one for the
        // row listeners in getChildView.
        menuPop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_upload_video_file)
                .setWidthAndHeight(PublicUtil.dip2px(this, 65), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        int[] location = new int[2];
        actionMenuBottom.getLocationOnScreen(location);
        // Places the popup so it sits above the button. Example: if the button's top is at y 1800
        // and getHeight reports 200, the popup is shown at y 1600.
        menuPop.showAtLocation(actionMenuBottom, Gravity.NO_GRAVITY, location[0], location[1] - menuPop.getHeight());

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.layout_upload_video_file:
                // This row starts recording, which also needs the camera permission. Request code
                // 10 matches @AfterPermissionGranted(10) on recordVideo, so recording starts once
                // access is granted.
                view.findViewById(R.id.ll_upload_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuPop != null) {
                            menuPop.dismiss();
                        }
                        final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermissionUtils.hasPermissions(VideoPlayListActivity.this, perms)) {
                            recordVideo();
                        } else {
                            PermissionUtils.requestPermissions(VideoPlayListActivity.this, "需要拍照和存储权限", 10, perms);
                        }

                    }
                });
                //视频
                view.findViewById(R.id.ll_upload_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuPop != null) {
                            menuPop.dismiss();
                        }
                        final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if (PermissionUtils.hasPermissions(VideoPlayListActivity.this, perms)) {
                            selectVideo();
                        } else {
                            PermissionUtils.requestPermissions(VideoPlayListActivity.this, "需要拍照和存储权限", 11, perms);
                        }
                    }
                });

                break;
        }
    }


    @AfterPermissionGranted(10)
    public void recordVideo() {
        // 60 * 1000 gives 60000.
        final int maxDuration = 60 * 1000;
        // Captured media goes under the root of external storage.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        GalleryFinal.captureMedia(this, 2, path, maxDuration, new GalleryFinal.OnCaptureListener() {
            @Override
            public void onSelected(Photo photo) {
                Logutil.e("huang =====" + photo.getPath());
                // Hands the captured file, the list id and "2" to FileVideoPlayActivity. "2" is
                // the same value that getAlbumList sends as cate.
                FileVideoPlayActivity.startActivity(VideoPlayListActivity.this, vid, "2", photo);
            }
        });
    }


    @AfterPermissionGranted(11)
    public void selectVideo() {
        GalleryFinal.selectMedias(this, 2, 1, new GalleryFinal.OnSelectMediaListener() {
            @Override
            public void onSelected(ArrayList<Photo> photoArrayList) {
                // Only the first selected item is passed on.
                FileVideoPlayActivity.startActivity(VideoPlayListActivity.this, vid,"2", photoArrayList.get(0));
            }
        });
    }


    /**
     * type 0 shows the progress bar and shows errors as toasts; any other value loads silently. A
     * non-zero "code" in the response still shows "msg" as a toast whatever the type.
     */
    private void getAlbumList(final int type) {

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("vid", vid);
        paramMap.put("cate","2");
        if (type == 0) {
            showProgressBar(true);
        }
        // Cleared before the request, so results are never appended to an earlier load.
        vedioDatas.clear();
        Okhttp.postString(true, ConstantUrl.GET_VIDEO_IN_LIST_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (type == 0) {
                    showToast(e.getDisplayMessage());
                    hideProgressBar();
                }
            }

            @Override
            public void onResponse(String response, int code) {
                if (type == 0) {
                    hideProgressBar();
                }
                try {
                    JSONObject result_json = new JSONObject(response);

                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        // "data" is parsed as a JSON array of BabyVideoListBean, appended to the
                        // list and pushed to the adapter.
                        ArrayList<BabyVideoListBean> albumListBeen = JsonUtil.json2beans(data, BabyVideoListBean.class);
                        vedioDatas.addAll(albumListBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    public void notifyDataSetChanged() {
        // An empty result is never pushed, so the adapter keeps whatever it last showed.
        if (vedioDatas.size() != 0) {
            recyclerBaseAdapter.setNewData(vedioDatas);
        }
    }

}
