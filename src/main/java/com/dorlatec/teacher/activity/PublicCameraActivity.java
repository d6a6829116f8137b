/*
 * Lists the public cameras for the id passed in the launching intent and opens a live view for a
 * tapped device. initData builds the list, then getPublicCameraDevice posts the id with is_public
 * "1" and fills the adapter from the response. Tapping a type-1 entry runs haikangLoginDevice,
 * which logs in to the VMS server on a worker thread. The result is then handed back to the main
 * thread through the shared handler, where it stores the login and camera info in TempData and
 * starts HaikangLiveActivity.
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
import com.dorlatec.teacher.adapter.PublicCameraListAdapter;
import com.dorlatec.teacher.bean.PublicCameraDeviceBean;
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
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PublicCameraActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private PublicCameraListAdapter adapter;
    /**
     * Holds every device received so far; the adapter is always given this whole list.
     */
    private ArrayList<PublicCameraDeviceBean> deviceDatas = new ArrayList<>();
    private String id;
    private String kid;

    private CameraLoginDialog cameraLoginDialog;
    /**
     * Filled in by VMSNetSDK.login and then stored in TempData when the login succeeds.
     */
    private ServInfo servInfo;
    /**
     * Created with the activity, so on the main thread; the login worker posts its result through
     * it to touch views.
     */
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_camera;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("公共局域摄像头");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        kid = getIntent().getStringExtra("kid");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PublicCameraListAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublicCameraDeviceBean cameraDeviceBean = (PublicCameraDeviceBean) adapter.getData().get(position);
                // Entries of any other type are ignored on tap.
                if (cameraDeviceBean.getType() == 1) {//海康设备

                    haikangLoginDevice(cameraDeviceBean);

                }
            }
        });
        getPublicCameraDevice();

    }

    private void haikangLoginDevice(final PublicCameraDeviceBean cameraDeviceBean) {
        // Each tap starts from a fresh ServInfo, so an earlier login's data is not reused.
        servInfo = new ServInfo();
        cameraLoginDialog = new CameraLoginDialog(this, "正在加载...");
        cameraLoginDialog.show();
        // The login runs off the main thread. The dialog shown just before covers the wait, and
        // both outcome branches dismiss it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String haiKangIP = Config.getIns().getHaiKangIP();
                String haiKangAccount = Config.getIns().getHaiKangAccount();
                String haiKangPW = Config.getIns().getHaiKangPW();

                String macAddr = HaikangLoginUtile.getMacAddr(PublicCameraActivity.this);
                // The configured IP is normalized first, and the domain address for login is
                // derived from the normalized value.
                haiKangIP = HaikangLoginUtile.checkAddressFormat(haiKangIP);
                String mDomainAddress = HaikangLoginUtile.clearDomainAddress(haiKangIP);
                final boolean ret = VMSNetSDK.getInstance().login(haiKangIP, haiKangAccount, haiKangPW, macAddr, servInfo, mDomainAddress);
                // ret is final so the posted runnable can read the login result on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret) {
                            TempData.getInstance().setLoginData(servInfo);
                            Intent intent = new Intent(PublicCameraActivity.this, HaikangLiveActivity.class);
                            // device_param holds the camera's JSON, parsed into a CameraInfo; its
                            // id and the device tag go to the live screen.
                            CameraInfo info = JsonUtil.<CameraInfo>json2pojo(cameraDeviceBean.getDevice_param(), CameraInfo.class);
                            intent.putExtra("camera_id", info.getId());
                            intent.putExtra("device_tag", cameraDeviceBean.getTage());
                            TempData.getIns().setCameraInfo(info);

                            if (cameraLoginDialog != null)
                                cameraLoginDialog.dismiss();
                            startActivity(intent);
                        } else {
                            showToast("加载设备失败");
                            if (cameraLoginDialog != null)
                                cameraLoginDialog.dismiss();
                        }
                    }


                });
            }
        }).start();
    }


    private void getPublicCameraDevice() {
        Map<String, String> paramMap = new HashMap<>();

        // id comes from the intent extra read in initData; is_public "1" asks for public devices.
        paramMap.put("id", id);
        paramMap.put("is_public", "1");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_PUBLIC_CAMERA_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // A missing "code" reads as 0 through optInt and is handled as success.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");


                        ArrayList<PublicCameraDeviceBean> bobyBeen = JsonUtil.json2beans(data, PublicCameraDeviceBean.class);
                        // Parsed devices are appended rather than replacing the list, so each
                        // successful call adds to what is shown.
                        deviceDatas.addAll(bobyBeen);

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


    /**
     * Hands the accumulated deviceDatas list to the adapter, which redraws with it.
     */
    public void notifyDataSetChanged() {
        adapter.setNewData(deviceDatas);
    }

    /**
     * Only "id" is put in the intent, so kid read in initData is null when the activity is opened
     * this way.
     */
    public static void startActivity(Context context, String id) {
        context.startActivity(new Intent(context, PublicCameraActivity.class).putExtra("id", id));
    }


}
