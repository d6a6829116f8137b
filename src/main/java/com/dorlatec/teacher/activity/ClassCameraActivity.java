/*
 * Lists one class's cameras and opens live video for a tapped camera whose type is 1. initData
 * builds a vertical list and requests the devices from GET_CLASS_CAMERA_URL, sending the class_id
 * extra. Tapping a type-1 device calls haikangLoginDevice. It logs in to the video server on a
 * worker thread, then returns to the main thread through handler, stores the login data and camera
 * info in TempData, and starts HaikangLiveActivity. servInfo is filled by the login call on the
 * worker thread and read afterwards in the posted runnable.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.ClassCameraListAdapter;
import com.dorlatec.teacher.bean.ClassCameraDeviceBean;
import com.dorlatec.teacher.camera.devicelogin.CameraLoginDialog;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.haikangcamera.HaikangLiveActivity;
import com.dorlatec.teacher.haikangcamera.data.Config;
import com.dorlatec.teacher.haikangcamera.data.TempData;
import com.dorlatec.teacher.haikangcamera.utils.HaikangLoginUtile;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 班级摄像头
 *
 */

public class ClassCameraActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview) RecyclerView recyclerview;
    private ClassCameraListAdapter adapter;
    /**
     * Devices are appended here on each successful response; notifyDataSetChanged hands this list
     * to the adapter.
     */
    private ArrayList<ClassCameraDeviceBean> babyBeens = new ArrayList<>();
    private String class_id;//  班级id
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Filled in by VMSNetSDK.login and stored in TempData when login succeeds.
     */
    private ServInfo servInfo;// 海康摄像头服务器信息
    private CameraLoginDialog cameraLoginDialog;// 摄像头加载框

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_camera;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("教室摄像头");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        class_id = getIntent().getStringExtra("class_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassCameraListAdapter();
        // One spacing value of 8dp, converted to pixels.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassCameraDeviceBean cameraDeviceBean = (ClassCameraDeviceBean) adapter.getData().get(position);
                // Devices of any other type do nothing when tapped.
                if (cameraDeviceBean.getType() == 1) {
                    haikangLoginDevice(cameraDeviceBean);
                }
            }
        });

        getClassCameraDevice();
    }

    /**
     * 登录海康威视设备
     *
     */
    private void haikangLoginDevice(final ClassCameraDeviceBean cameraDeviceBean) {
        // Each tap replaces servInfo and the dialog with new instances, so the posted runnable
        // works with the ones from the latest tap.
        servInfo = new ServInfo();
        cameraLoginDialog = new CameraLoginDialog(this, "正在加载...");
        cameraLoginDialog.show();
        // login returns its result synchronously, so it runs on a separate thread and not on the
        // UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Server address, account and password come from the Config singleton; the
                // device's MAC address is passed to login as well.
                String haiKangIP = Config.getIns().getHaiKangIP();
                String haiKangAccount = Config.getIns().getHaiKangAccount();
                String haiKangPW = Config.getIns().getHaiKangPW();
                String macAddr = HaikangLoginUtile.getMacAddr(ClassCameraActivity.this);

                Logutil.e("tester =-==" + haiKangIP);
                Logutil.e("tester =-==" + haiKangAccount);

                // The address is first normalised by checkAddressFormat, then reduced by
                // clearDomainAddress; both forms are passed to login.
                haiKangIP = HaikangLoginUtile.checkAddressFormat(haiKangIP);
                String mDomainAddress = HaikangLoginUtile.clearDomainAddress(haiKangIP);
                // ret is final so the runnable posted below can read it.
                final boolean ret = VMSNetSDK.getInstance().login(haiKangIP, haiKangAccount, haiKangPW, macAddr, servInfo, mDomainAddress);
                // The outcome is handled on the main thread because it dismisses the dialog, shows
                // a toast or starts an activity.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (ret) {
                            TempData.getInstance().setLoginData(servInfo);
                            Intent intent = new Intent(ClassCameraActivity.this, HaikangLiveActivity.class);
                            // device_param holds JSON that is parsed into a CameraInfo; its id
                            // goes into the intent as camera_id and the whole object into
                            // TempData.
                            CameraInfo info = JsonUtil.json2pojo(cameraDeviceBean.getDevice_param(), CameraInfo.class);
                            intent.putExtra("camera_id", info.getId());
                            intent.putExtra("device_tag", cameraDeviceBean.getTage());
                            TempData.getIns().setCameraInfo(info);
                            // The dialog is dismissed before the live screen starts, on both the
                            // success and the failure path.
                            if (cameraLoginDialog != null) {
                                cameraLoginDialog.dismiss();
                            }
                            startActivity(intent);
                        } else {
                            // On failure a toast is shown and the dialog closed; nothing retries
                            // the login.
                            showToast("加载设备失败");
                            if (cameraLoginDialog != null) {
                                cameraLoginDialog.dismiss();
                            }
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * 获取摄像头列表
     *
     */
    private void getClassCameraDevice() {
        Map<String, String> paramMap = new HashMap<String, String>();
        // class_id from the intent is the only request parameter.
        paramMap.put("class_id", class_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_CLASS_CAMERA_URL, paramMap, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                // The progress bar is hidden before parsing, so it is gone even if parsing throws.
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<ClassCameraDeviceBean> bobyBeen = JsonUtil.json2beans(data, ClassCameraDeviceBean.class);
                        babyBeens.addAll(bobyBeen);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a server error or a parse exception alike, so the
                    // adapter always receives the current babyBeens.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void notifyDataSetChanged() {
        // Unlike a size-checked refresh, the whole list is passed even when it is empty.
        adapter.setNewData(babyBeens);
    }
    /**
     * class_id becomes the extra that initData reads for the device request.
     */
    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, ClassCameraActivity.class).putExtra("class_id", class_id));
    }
}
