/*
 * Lists the videos of one class video set, named by the vid extra, and offers two ways to add a
 * video. getAlbumList posts vid to the list URL, parses the data array into ClassVideoListBean
 * items and gives them to the adapter. Tapping an item opens BabyVideoPlayActivity. The bottom
 * image opens a popup whose entries, once permissions are held, either record a clip with
 * GalleryFinal.captureMedia or pick one with selectMedias. Both pass the result with vid to
 * FileVideoPlayActivity. An UploadVideoSucceedEvent reloads the list without progress bar or error
 * toast.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.util.GalleryFinal;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.ClassVideoListAdapter;
import com.dorlatec.teacher.bean.ClassVideoListBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.UploadVideoSucceedEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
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
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能：班级视频列表
 */
public class ClassVideoListActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.actionMenuBottom)
    ImageView actionMenuBottom;
    /**
     * title only builds the top bar text, while vid is sent in the list request and handed to the
     * upload screen.
     */
    private String title, vid;
    private ClassVideoListAdapter adapter;
    /**
     * Emptied at the start of each getAlbumList call and refilled from its response before being
     * passed to the adapter through setNewData.
     */
    private ArrayList<ClassVideoListBean> vedioDatas = new ArrayList<>();
    private CommonPopupWindow menuPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_video_list;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        vid = getIntent().getStringExtra("vid");

        initTopBarForLeftGray(title + "  视频集");
    }

    /**
     * Fired by a successful video upload, from the upload's network thread; the refresh runs on
     * the main thread, and mode 1 refreshes without progress bar or error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventbenMainThread(UploadVideoSucceedEvent event) {
        getAlbumList(1);
    }

    @OnClick(R.id.actionMenuBottom)
    public void actionMenuBottom() { // 创建菜单
        // A new popup is built on every tap. Registering this as its ViewInterface lets
        // getChildView below attach click handlers to the entries of layout_upload_video_file.
        menuPop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_upload_video_file)
                .setWidthAndHeight(PublicUtil.dip2px(this, 65), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        // The popup keeps the image's screen x and is shifted up by its own height so it sits
        // above the button. For example, with the image at y 1600 and a popup height of 300, the
        // popup is placed at y 1300.
        int[] location = new int[2];
        actionMenuBottom.getLocationOnScreen(location);
        menuPop.showAtLocation(actionMenuBottom, Gravity.NO_GRAVITY, location[0], location[1] - menuPop.getHeight());
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.layout_upload_video_file:
                // This entry records a new video, so it needs the camera permission as well as
                // both storage permissions.
                view.findViewById(R.id.ll_upload_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (menuPop != null)
                            menuPop.dismiss();
                        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermissionUtils.hasPermissions(ClassVideoListActivity.this, perms)) { // 有权限
                            recordVideo();
                        } else { // 没有权限
                            // Request code 10 matches recordVideo's @AfterPermissionGranted(10).
                            PermissionUtils.requestPermissions(ClassVideoListActivity.this,
                                    "需要拍照和存储权限", 10, perms);
                        }

                    }
                });
                // This entry picks an existing video and needs only the storage permissions. Its
                // request code 11 matches selectVideo's @AfterPermissionGranted(11).
                view.findViewById(R.id.ll_upload_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (menuPop != null)
                            menuPop.dismiss();
                        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if (PermissionUtils.hasPermissions(ClassVideoListActivity.this, perms)) { // 有权限
                            selectVideo();
                        } else { // 没有权限
                            PermissionUtils.requestPermissions(ClassVideoListActivity.this,
                                    "需要拍照和存储权限", 11, perms);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(10)
    public void recordVideo() { // 录像 权限
        // The capture uses the external storage root directory. The resulting Photo goes straight
        // to FileVideoPlayActivity with vid and the string "1", without passing through the list
        // here.
        GalleryFinal.captureMedia(ClassVideoListActivity.this, 2, Environment.getExternalStorageDirectory().getAbsolutePath(), 60 * 1000, new GalleryFinal.OnCaptureListener() {
            @Override
            public void onSelected(Photo photo) {
                Logutil.e("huang =====" + photo.getPath());
                FileVideoPlayActivity.startActivity(ClassVideoListActivity.this, vid, "1", photo);
            }
        });
    }

    @AfterPermissionGranted(11)
    public void selectVideo() { // 选择视频
        // Only the first item of the returned list is forwarded to FileVideoPlayActivity.
        GalleryFinal.selectMedias(ClassVideoListActivity.this, 2, 1, new GalleryFinal.OnSelectMediaListener() {
            @Override
            public void onSelected(ArrayList<Photo> photoArrayList) {
                FileVideoPlayActivity.startActivity(ClassVideoListActivity.this, vid, "1", photoArrayList.get(0));
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        adapter = new ClassVideoListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // The bean is read from the adapter's current data at the tapped position. Its numeric id
        // is turned into a string and passed with its url and quondam_name.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassVideoListBean bean = (ClassVideoListBean) adapter.getData().get(position);
                BabyVideoPlayActivity.startActivity(ClassVideoListActivity.this, bean.getId() + "", bean.getUrl(), "", bean.getQuondam_name());
            }
        });

        // Mode 0 is the first load, which shows the progress bar and network error toasts.
        getAlbumList(0);
    }


    /**
     * i picks the mode: 0 shows the progress bar and network error toasts, and any other value,
     * such as the 1 from the event, stays quiet. A non-zero code with its server msg is toasted in
     * both modes.
     */
    private void getAlbumList(final int i) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("vid", vid);
        paramMap.put("cate", "1"); // 班级 1
        if (i == 0) {
            showProgressBar(true);
        }
        // Cleared before the request and the adapter told at once, so a failed refresh leaves
        // an empty list on screen.
        vedioDatas.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_VIDEO_IN_LIST_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (i == 0) {
                    showToast(e.getDisplayMessage());
                    hideProgressBar();
                }
            }

            @Override
            public void onResponse(String response, int code) {
                if (i == 0)
                    hideProgressBar();
                JSONObject result_json;
                try {
                    result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<ClassVideoListBean> albumListBeen = JsonUtil.json2beans(data, ClassVideoListBean.class);
                        vedioDatas.addAll(albumListBeen);
                        // This calls the activity's own notifyDataSetChanged below, which pushes
                        // vedioDatas to the adapter only when it is non-empty.
                        notifyDataSetChanged();
                    } else
                        showToast(result_json.optString("msg"));
                } catch (Exception e) {
                    // A response that cannot be parsed is only printed, so the list stays as
                    // emptied at the start of the call.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty result is not pushed; the list on screen was already emptied when the refresh
     * started.
     */
    public void notifyDataSetChanged() {
        if (vedioDatas.size() != 0) {
            adapter.setNewData(vedioDatas);
        }
    }

    /**
     * vid selects the video set to list, and title appears in the top bar with a suffix appended.
     */
    public static void startActivity(Context context, String title, String vid) {
        context.startActivity(new Intent(context, ClassVideoListActivity.class)
                .putExtra("vid", vid)
                .putExtra("title", title));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
