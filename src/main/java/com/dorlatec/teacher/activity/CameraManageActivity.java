/*
 * Shows a class's camera setup: how many devices are bound to the class, and a list of
 * public-space cameras. initData reads class_id and class_name and sets up a list that does not
 * scroll. It then fires two independent requests: one fills the public camera list, and the other
 * sets the status label's text and color from the bound-device count. Tapping a list item opens
 * PublicCameraActivity for that device's id, and the class-video row opens ClassCameraActivity for
 * the class.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.PublicCameraAdapter;
import com.dorlatec.teacher.bean.PublicTotalBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyLinManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseNOBarSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 通道管理
 */

public class CameraManageActivity extends BaseNOBarSwipeActivity {
    @InjectView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @InjectView(R.id.tv_class_name)
    TextView tv_class_name;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private PublicCameraAdapter adapter;
    private String class_name;
    private String class_id;
    /**
     * datas is the list handed to the adapter through setNewData; getPublicCameraList clears and
     * refills it.
     */
    private ArrayList<PublicTotalBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_manage;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        tv_class_name.setText(class_name);
        adapter = new PublicCameraAdapter();
        MyLinManager myLinManager = new MyLinManager(this);
        myLinManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(myLinManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter passed into the callback, and its
                // numeric id is turned into a string by joining it to "".
                PublicTotalBean deviceBean = (PublicTotalBean) adapter.getData().get(position);
                PublicCameraActivity.startActivity(CameraManageActivity.this, "" + deviceBean.getId());
            }
        });
        // Neither request waits on the other, so their callbacks may arrive in either order.
        getPublicCameraList();
        getClassCameraDevice();
    }

    /**
     * 公共空间列表
     */
    private void getPublicCameraList() {
        Map<String, String> paramMap = new HashMap<>();
        // Only the is_public flag is sent, with no class id, so this list does not depend on the
        // class shown in the header.
        paramMap.put("is_public", "1");
        showProgressBar(true);
        // Clearing before the request means a successful response replaces earlier results rather
        // than adding to them.
        datas.clear();
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_TOTAL_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<PublicTotalBean> albumListBeen = JsonUtil.json2beans(data, PublicTotalBean.class);
                        datas.addAll(albumListBeen);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally runs on success, on a non-zero code and on a parse failure alike.
                    // The adapter is therefore refreshed with whatever datas holds, which is empty
                    // unless the parse succeeded.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hands datas to the adapter as its whole data set.
     */
    private void notifyDataSetChanged() {
        adapter.setNewData(datas);
    }

    @OnClick(R.id.ll_finish)
    public void ll_finish() {
        finish();
    }

    @OnClick(R.id.ll_class_video)
    public void ll_class_video() {
        ClassCameraActivity.startActivity(this, class_id);
    }

    /**
     * 获取班级所有绑定设备
     */
    private void getClassCameraDevice() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("class_id", class_id);
        Okhttp.postString(true, ConstantUrl.GET_CLASS_CAMERA_NUM_URL, paramMap, new Okhttp.CallBac() {
            // On a request error the status label keeps whatever text the layout gave it.
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // data is the bound-device count. optInt yields 0 when it is missing or
                        // not a number, which shows 未绑定设备 in red. Example: data 3 shows 已绑定3个 in
                        // main_color.
                        int num = result_json.optInt("data");
                        if (num > 0) {
                            tv_status.setText("已绑定" + num + "个");
                            tv_status.setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            tv_status.setText("未绑定设备");
                            tv_status.setTextColor(getResources().getColor(R.color.red));
                        }
                    } else {
                        // A non-zero code, like a parse failure below, is shown the same way as
                        // zero bound devices.
                        tv_status.setText("未绑定设备");
                        tv_status.setTextColor(getResources().getColor(R.color.red));
                    }
                } catch (Exception e) {
                    tv_status.setText("未绑定设备");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * class_id drives the bound-count request and the ClassCameraActivity link; class_name is only
     * displayed.
     */
    public static void startActivity(Context context, String class_id, String class_name) {
        context.startActivity(new Intent(context, CameraManageActivity.class)
                .putExtra("class_name", class_name)
                .putExtra("class_id", class_id));
    }
}
