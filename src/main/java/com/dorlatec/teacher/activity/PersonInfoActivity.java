/*
 * Shows the signed-in user's avatar, job, name and phone from the cached UserBean, and lets the
 * user replace the avatar. Tapping the avatar checks storage and camera permissions, then opens a
 * single-image picker. The picked file is compressed, uploaded by postFile, and its returned
 * server path is sent to the profile-update endpoint by requestNickName. On success the cached
 * user's picture is updated, an UpdateUserInfoEvent is posted and the screen closes. A progress
 * bar opened before the upload stays visible until one of the two request callbacks hides it.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.UserBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.UpdateUserInfoEvent;
import com.dorlatec.teacher.utils.BitmapZip;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_job)
    TextView et_job;
    @InjectView(R.id.et_name)
    TextView et_name;
    @InjectView(R.id.et_moblie)
    TextView et_moblie;
    @InjectView(R.id.iv_head)
    ImageView iv_head;

    /**
     * The same code starts the picker in startPickPicActivity and selects its result in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Paths returned by the picker; onActivityResult replaces this list with the picker's result
     * list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    /**
     * Server-side path from the upload response, forwarded as the "picture" parameter of the
     * profile update.
     */
    private String  file_path;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("个人信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUserName();
    }

    /**
     * When no user is cached, the views keep their layout defaults.
     */
    private void setUserName() {
        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        if(userInfo!=null){
            ImageLoader.display(this, userInfo.getPicture(), iv_head);
            et_job.setText(userInfo.getPost_name() );
            et_name.setText(userInfo.getName());
            et_name.setText(userInfo.getName());
            et_moblie.setText(userInfo.getPhone());
        }
    }





    @OnClick(R.id.ll_update_moble)
    public void ll_update_moble() {

        // The current phone text is passed on, and the update screen only opens when that text is
        // non-empty.
        String moblie = et_moblie.getText().toString();
        if (!TextUtils.isEmpty(moblie)) {
            UpdateNumberActivity.startActivity(this, moblie);
        }

    }

    @OnClick(R.id.iv_head)
    public void head() {

        // All three permissions must already be held for the picker to open straight away.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionUtils.hasPermissions(this, perms)) {
            startPickPicActivity();
        } else {
            // Request code 10 matches the @AfterPermissionGranted(10) on startPickPicActivity.
            PermissionUtils.requestPermissions(this, "需要拍照权限", 10, perms);
        }
    }





    /**
     * Builds the request only from non-empty arguments. For example, ("", "", "a/b.jpg", url)
     * sends just {picture: "a/b.jpg"}. pic_url is not sent; it is only written into the cached
     * user on success.
     */
    private void requestNickName(String name, String nickname, String file_path, final String pic_url) {
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            paramMap.put("name", name);
        }

        if (!TextUtils.isEmpty(file_path)) {
            paramMap.put("picture", file_path);
        }
        if (!TextUtils.isEmpty(nickname)) {
            paramMap.put("nickname", nickname);
        }

        Okhttp.postString(true, ConstantUrl.UPDATE_USER_INFO_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                // This hides the progress bar that postFile showed before the upload.
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt returns 0 when "code" is absent, so such a response also takes the
                    // success branch.
                    int status = result_json.optInt("code");
                    if (status == 0) {

                        showToast("修改成功");
                        // The cache stores the display URL (show_url), not the server file path
                        // that was sent.
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setPicture(pic_url);
                            
                        }
                        MyApplication.getInstance().setUserInfo(userInfo);
                        // Other screens holding user info can refresh through this event after the
                        // cache is updated.
                        EventBus.getDefault().post(new UpdateUserInfoEvent());

                        // Closes the screen 500 ms after the success toast rather than
                        // immediately.
                        HandlerUtil.getInstance(PersonInfoActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A response that is not valid JSON ends here with only the progress bar
                    // hidden.
                    hideProgressBar();
                    e.printStackTrace();
                }

            }
        });

    }



    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }

    /**
     * Runs directly from head() when permissions are held. It is also tagged for permission
     * request 10.
     */
    @AfterPermissionGranted(10)
    public void startPickPicActivity() {

        // Mode 1 with max_num 1 limits the picker to one image, with a camera option shown.
        int selected_mode = 1;
        boolean show_camera = true;
        int max_num = 1;

        // 启动图片选择器
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", show_camera);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", max_num);
        // 选择模式
        intent.putExtra("select_count_mode", selected_mode);
        // 默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        // The result comes back through onActivityResult with REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                mSelectPath = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < mSelectPath.size(); i++) {
                    postFile(new File(mSelectPath.get(i)));
                }

            }
        }

    }


    /**
     * Compresses the picked image, uploads it, and on success chains into requestNickName with the
     * returned paths.
     */
    private void postFile(File file) {

        String pic_path = file.getPath();
        // The compressed copy keeps the original file name but sits in the SD card directory
        // returned by FileUtils.
        String targetPath = FileUtils.getSDCardPath() + file.getName();
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);
        File compressedPic = new File(compressImage);
        // If no compressed file exists at the returned path, the original file is uploaded
        // instead.
        if (compressedPic.exists()) {

            file = compressedPic;
        }
        // The progress bar is left on through a successful upload and hidden by requestNickName's
        // callbacks.
        showProgressBar(true);
        Map param = new HashMap<>();
        // The image is sent under the form field "pic" with an empty parameter map.
        Okhttp.postFileParams(ConstantUrl.UPDATE_FILE_URL, "pic", file, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");

                    if (code == 0) {
                        // "data" is itself a JSON string holding show_url (for display) and
                        // file_path (for the profile update).
                        JSONObject content_json = new JSONObject(content);
                        String avatar = content_json.optString("show_url");
                        file_path = content_json.optString("file_path");


                        // The new avatar is shown right away, before the profile update confirms
                        // it.
                        ImageLoader.display(PersonInfoActivity.this, avatar, iv_head);
                        requestNickName("", "", file_path, avatar);
                    } else if (code != 0) {
                        // On a non-zero code, the server message is shown and the chain stops
                        // here.
                        showToast(jsonObject.optString("msg"));
                        showProgressBar(false);

                    }


                } catch (JSONException e) {
                    showProgressBar(false);
                    e.printStackTrace();
                }

            }

        });

    }

   


}
