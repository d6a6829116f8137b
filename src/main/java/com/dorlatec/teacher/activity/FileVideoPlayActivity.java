/*
 * Plays a local video passed in by another screen and lets the user upload it to the video album
 * endpoint. initData reads the video, vid and cate extras set by startActivity, starts playback
 * and wires fullscreen handling through OrientationUtils. Lifecycle callbacks pause, resume and
 * release the player. Submitting checks the file and shows a circular progress overlay driven by
 * upload progress. On success it posts UploadVideoSucceedEvent on EventBus before closing.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hai.mediapicker.entity.Photo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.UploadVideoSucceedEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.KbWithWordsCircleProgressBar;
import com.zj.public_lib.lib.okhttp.callback.ProgressListener;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FileVideoPlayActivity extends BaseActivity {
    @InjectView(R.id.jc_video)
    StandardGSYVideoPlayer videoPlayer;
    @InjectView(R.id.tv_title)
    TextView tv_title;//标题
    @InjectView(R.id.fl_circle_progress)
    FrameLayout fl_circle_progress;
    @InjectView(R.id.circle_progress)
    KbWithWordsCircleProgressBar circle_progress;
    /**
     * Created in initData and used by the fullscreen button, back handling and onDestroy.
     */
    private OrientationUtils orientationUtils;
    private Photo videoFile;
    /**
     * vid and cate come from the launching intent and are sent unchanged as upload parameters.
     */
    private String vid;
    private String cate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_video_paly;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.ll_finish)
    public void ll_finish() {
        finish();
    }

    @Override
    protected void initData(Bundle bundle) {
        //获取传递过来的视频文件
        videoFile = (Photo) getIntent().getSerializableExtra("video");
        vid = getIntent().getStringExtra("vid");
        cate = getIntent().getStringExtra("cate");
        // The video extra must be present; its path gives the title, the playback source and the
        // thumbnail source.
        String path = videoFile.getPath();
        tv_title.setText("正在播放:" + new File(path).getName());
        //设置视频地址
        videoPlayer.setUp(videoFile.getPath(), true, "");
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.back);
        videoPlayer.setThumbImageView(imageView);
        // The back drawable set above stays until ImageLoader replaces it with an image loaded
        // from the video path.
        ImageLoader.display(this, videoFile.getPath(), imageView);
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转

        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles fullscreen through OrientationUtils; onBackPressed reuses this by
                // clicking the same button.
                orientationUtils.resolveByClick();
            }
        });

        // 视频是否可以触摸事件
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //开始播放
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity: it is paused here and resumed in onResume.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player GSYVideoManager holds; orientationUtils is released only if it was
        // created.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // When getScreenType() returns 0, back becomes a fullscreen-button click, which calls
        // resolveByClick instead of leaving. Otherwise player callbacks are cleared before the
        // normal back handling.
        if (orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
        } else {
            videoPlayer.setVideoAllCallBack(null);
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_submint)
    public void tv_submint()
    {
        String path = videoFile.getPath();
        File file = new File(path);
        if (file.exists()){
            // The limit is 100 × 1024 × 1024 = 104,857,600 bytes, so a 150 MB file gets a toast
            // and is not uploaded.
            if(file.length()<=100*1024*1024){
                uploadVideo(file); //上传文件
            }else{
                showToast("视频文件不能大于100M");
            }
        }else {
            showToast("文件不存在");
        }
    }
    private void uploadVideo(File file) {
        // The overlay is shown before the request and hidden in both callbacks by a post to the
        // view.
        fl_circle_progress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("cate", cate);
        params.put("vid", vid);
        Okhttp.postVideoFileParams(ConstantUrl.UPLOAD_VIDEO_ALBUM_IN_URL, file, params, new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
                // Multiplying before dividing keeps integer precision: 25 MB sent of 100 MB gives
                // 100 × 25 / 100 = 25.
                int progress = (int) (100 * currentBytes / contentLength);
                circle_progress.setProgress(progress);
                Logutil.e("upload ===progress==" + progress);
            }
        }, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                // View.post runs the hide on the UI thread.
                fl_circle_progress.post(new Runnable() {
                    @Override
                    public void run() {
                        fl_circle_progress.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("upload ==== " + response);
                fl_circle_progress.post(new Runnable() {
                    @Override
                    public void run() {
                        fl_circle_progress.setVisibility(View.GONE);
                    }
                });
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // Only code 0 counts as success; any other code shows the server's msg and
                    // keeps the screen open.
                    if (status == 0) {
                        showToast("上传完成");
                        Logutil.e("upload =-====" + params.toString());
                        // The event goes to the default EventBus before the screen closes after a
                        // 500 ms delay.
                        EventBus.getDefault().post(new UploadVideoSucceedEvent());
                        fl_circle_progress.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish(); //关闭页面
                            }
                        }, 500);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These extra keys must match the ones initData reads: video, cate and vid.
     */
    public static void startActivity(Context context, String vid, String cate, Photo topic) {
        Intent intent = new Intent(context, FileVideoPlayActivity.class).putExtra("video", topic).putExtra("cate", cate).putExtra("vid", vid);
        context.startActivity(intent);
    }
}
