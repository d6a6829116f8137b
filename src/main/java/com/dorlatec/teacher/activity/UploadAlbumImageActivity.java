/*
 * Form for adding pictures with an album name and a text. Pictures are chosen through a
 * multi-image selector once storage and camera permissions are granted. Each chosen file is
 * compressed, uploaded on its own, and the returned URL is appended to picBeans, which the grid
 * adapter shares and displays. Submitting joins those URLs with commas and posts them with the
 * name and content. On success the form is cleared and the screen finishes 500 ms later. The
 * mSelectPath list and the two counters coordinate one batch of parallel uploads.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.PicInfoBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.BitmapZip;
import com.dorlatec.teacher.utils.DialogUtil;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.ScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAlbumImageActivity extends BaseSwipeActivity {
    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;
    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.et_album_name)
    EditText et_album_name;
    private PicAdapter adapter;
    /**
     * Holds the uploaded pictures as server URLs. The same list instance is handed to PicAdapter,
     * so deletions in the grid change what commit sends.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    /**
     * Local paths from the latest selection. Its size is the batch total that the upload callbacks
     * compare finishedImage against.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * The failure and completion counters are reset at the start of each batch and read only when
     * the last upload of that batch ends.
     */
    private int errorImage = 0;
    private int finishedImage = 0;
    private String title;
    private String album_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_album_iamge;
    }

    @Override
    protected void initView() {
        // Read in initView, before initData, so the title is available for the top bar.
        album_id = getIntent().getStringExtra("album_id");
        title = getIntent().getStringExtra("title");
        initTopBarForLeft(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Passing picBeans itself, not a copy, lets later uploads and deletions show in the grid
        // after notifyDataSetChanged.
        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    @OnClick(R.id.bt_commit)
    public void commit(){
        // Neither value is trimmed, so a name made only of spaces passes the emptiness check.
        String content = et_content.getText().toString();
        String albumName = et_album_name.getText().toString();
        if (TextUtils.isEmpty(albumName)){
            showToast("相册名称不能为空");
            return;
        }
        //相片可以为空
        upload_album_image(albumName,content);

    }

    private void upload_album_image(String albumName,String content) {
        Map<String, String> params = new HashMap<>();
        // The picture URLs are joined with commas. For example, URLs a and b give "a,b," and the
        // trailing comma is then cut to "a,b". With no pictures the string stays "" and is sent
        // empty.
        String array = "";
        for (int i = 0; i < picBeans.size(); i++) {
            array += picBeans.get(i).getFile_path() + ",";
        }
        if (array.length() > 5) {
            array = array.substring(0, array.length() - 1);
        }
        params.put("pic", array);
        params.put("content", content);
        params.put("albumName", albumName);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEEDBACK_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();

            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject response_json = new JSONObject(response);
                    // On success the content and pictures are cleared, but the album name is left
                    // as typed, and the screen finishes after the 500 ms delay.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("谢谢您的反馈");
                        HandlerUtil.getInstance(UploadAlbumImageActivity.this).postDelayed(new Runnable() {

                            //显示完提示后finish当前界面
                            @Override
                            public void run() {
                                finish();

                            }
                        }, 500);
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Grid adapter showing the uploaded pictures followed by one "add" cell, with at most 8 cells
     * in total.
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // With fewer than 8 pictures it shows one extra cell for adding. For example, 3
            // pictures give 4 cells. From 8 pictures on, the count is capped at 8 and no add cell
            // remains.
            if (beans.size() < 8) {
                return beans.size() + 1;
            } else {
                return 8;
            }
        }

        @Override
        public Object getItem(int position) {
            // getView reads beans directly, so no item object is needed here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // convertView is ignored, so every call inflates a fresh cell and sets fresh
            // listeners.
            View myview = getLayoutInflater().inflate(R.layout.item_add_4_pic_grid_delete, parent, false);
            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last cell is the add button unless the list is full. With 8 pictures it is
            // instead the eighth picture at position 7.
            if (position == getCount() - 1) {

                if (beans.size() == 8) {
                    PicInfoBean bean = beans.get(position);
                    ImageLoader.display(UploadAlbumImageActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(UploadAlbumImageActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
                                @Override
                                public void clickOK() {
                                    // The position captured when the cell was built is removed
                                    // from the shared picBeans list, and the grid then rebuilds.
                                    beans.remove(position);
                                    notifyDataSetChanged();

                                }

                                @Override
                                public void clickNO() {

                                }
                            });
                        }
                    });
                    ;

                } else {
                    pic_iv.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 10) {
                        myview.setVisibility(View.GONE);
                    }
                    myview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both storage permissions and the camera permission are needed.
                            // Request code 11 matches the AfterPermissionGranted(11) annotation on
                            // startPickPicActivity.
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(UploadAlbumImageActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(UploadAlbumImageActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });

                }
            } else {
                // Any cell before the last is always an existing picture, with a delete button
                // that asks for confirmation.
                PicInfoBean bean = beans.get(position);
                ImageLoader.display(UploadAlbumImageActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showPublicDialogs(UploadAlbumImageActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
                            @Override
                            public void clickOK() {
                                beans.remove(position);
                                notifyDataSetChanged();

                            }

                            @Override
                            public void clickNO() {

                            }
                        });
                    }
                });
            }
            return myview;
        }
    }

    /**
     * 启动图片选择器
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() {
        boolean showCamera = true;   //是否显示拍照按钮
        // The selector's limit is the room left in the grid. For example, with 3 pictures uploaded
        // it allows 5 more.
        int maxNum = 8;   //最大图片选择数量
        int selectedMode = 1;   //图片选择模式 多选
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", (maxNum - picBeans.size()));
        intent.putExtra("select_count_mode", selectedMode);
        // The list is cleared before it is passed, so the selector receives an empty default list
        // and starts with nothing preselected.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is the one onActivityResult checks before starting the uploads.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or any other request code leaves the pictures and counters
        // untouched.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The result replaces the previous list, and its size becomes the total for this
            // batch.
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() != 0) {
                showProgressBar(true);
                // The failure count is reset per batch; each file is uploaded on its own.
                errorImage = 0;
                finishedImage = 0;
                for (int i = 0; i < mSelectPath.size(); i++) {
                    File file = new File(mSelectPath.get(i));
                    postFile(file);
                }
            }
        }
    }

    private void postFile(File file) {

        // The compressed copy is written to the SD card path under the original file name, at
        // quality 90.
        String pic_path = file.getPath();  // 图片本地路径

        String targetPath = FileUtils.getSDCardPath() + file.getName();
        // 尺寸缩小倍数值、缩放后的图片保存的路径，不压缩原图

        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);

        File compressedPic = new File(compressImage);//要上传服务器的图片文件

        // 增加判断，判断生成文件存在与否
        if (compressedPic.exists()) {
            // If compression produced no file, the original picture is uploaded instead.
            file = compressedPic;
        }
        Okhttp.postFile(ConstantUrl.UPDATE_FILE_URL, file, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                errorImage++;
                // The progress bar is hidden when the last upload of the batch finishes, whichever
                // it is, so the failure count is final.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Completion is counted before the reply is parsed, so the progress bar hides even
                // when this reply is malformed. A reply with a nonzero code counts as finished but
                // not as a failure.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The "data" object is read back as a string and parsed again. For example,
                    // {"code":0,"data":{"pic":"u"}} yields the URL u.
                    String content = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject content_json = new JSONObject(content);
                        String pictureUrl = content_json.optString("pic");
                        // The returned URL serves as both constructor arguments; the grid later
                        // displays it through getShow_url.
                        PicInfoBean bean = new PicInfoBean(pictureUrl, pictureUrl);
                        picBeans.add(bean);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes the title shown in the top bar and the album id as extras, under the keys that
     * initView reads.
     */
    public static void startActivity(Context context, String title, String album_id) {
        context.startActivity(new Intent(context, UploadAlbumImageActivity.class).putExtra("album_id", album_id).putExtra("title", title));

    }

}
