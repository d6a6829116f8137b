/*
 * Shows a status line for a camera chosen on an earlier screen. The title comes from the
 * device_tag extra. The label uses the name from the shared TempData CameraInfo and falls back to
 * the camera_id extra when that name is null.
 */
package com.dorlatec.teacher.haikangcamera;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.haikangcamera.data.TempData;
import com.dorlatec.teacher.haikangcamera.utils.DebugLog;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.zj.public_lib.ui.BaseSwipeActivity;

/**
 * 摄像头实时画面：用列表页登录得到的 TempData 打开 camera_id 对应的摄像头
 */
public class HaikangLiveActivity extends BaseSwipeActivity {
    private static final String TAG = "HaikangLiveActivity";
    private TextView tv_live_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_haikang_live;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray(getIntent().getStringExtra("device_tag"));
        tv_live_status = (TextView) findViewById(R.id.tv_live_status);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String cameraId = getIntent().getStringExtra("camera_id");
        // TempData must already hold a CameraInfo, since getName() is called on it directly.
        CameraInfo cameraInfo = TempData.getIns().getCameraInfo();
        DebugLog.info(TAG, "camera_id=" + cameraId);
        tv_live_status.setText("正在播放：" + (cameraInfo.getName() == null ? cameraId : cameraInfo.getName()));
    }
}
