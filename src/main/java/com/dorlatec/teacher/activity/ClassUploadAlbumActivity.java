/*
 * Lets the user create a photo album for a class and upload pictures to it. Tapping the add tile
 * in the grid checks storage and camera permissions; startPickPicActivity then opens a multi-image
 * selector limited to the space still free, and onActivityResult turns each returned path into a
 * PicInfoBean in picBeans. PicAdapter shows picBeans plus a trailing add tile, and removes a
 * picture after a confirmation dialog. commit checks the name and the picture count;
 * upload_album_image then sends all the files with the text fields as one multipart request,
 * broadcasts UpLoadSucceedEvent on success and closes the screen.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.app.Activity;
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
import com.dorlatec.teacher.event.UpLoadSucceedEvent;
import com.dorlatec.teacher.utils.DialogUtil;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 上传图片到相册
 */
public class ClassUploadAlbumActivity extends BaseSwipeActivity {

    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;

    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.et_album_name)
    EditText et_album_name;

    private PicAdapter adapter;

    /**
     * The adapter holds this same list object, so changes made on either side are what the grid
     * shows and what upload_album_image sends.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    /**
     * Paths from the latest picker result; the upload sends every picture shown in picBeans.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private String class_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_album;
    }

    private int errorImage = 0;

    @Override
    protected void initView() {
        initTopBarForLeftGray("创建相册并上传图片");
    }

    @Override
    protected void initData(Bundle bundle) {
        class_id = getIntent().getStringExtra("class_id");
        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        // With no pictures chosen, getCount returns 1, so the grid shows only the add tile.
        adapter.notifyDataSetChanged();

    }


    @OnClick(R.id.bt_commit)
    public void commit() {
        final String content = et_content.getText().toString();
        final String albumName = et_album_name.getText().toString();

        // The checks run in order: a missing album name is reported before missing pictures, and
        // nothing is sent unless both are present.
        if (TextUtils.isEmpty(albumName)) {
            showToast("相册名称不能为空");
        } else if (picBeans.size() == 0) {
            showToast("请选择图片");
        } else {
            upload_album_image(albumName, content);
        }
    }

    /**
     * Sends every picture in picBeans as a file part, together with the album text fields. "cate"
     * is fixed at "1".
     */
    private void upload_album_image(final String albumName, String content) {
        Map<String, String> params = new HashMap<String, String>();
        ArrayList<File> array = new ArrayList<File>();
        // Each bean's file path becomes one File part, in the order the grid shows them.
        for (int i = 0; i < picBeans.size(); i++) {
            File file = new File(picBeans.get(i).getFile_path());
            array.add(file);
        }
        params.put("cate", "1");
        params.put("name", albumName);
        params.put("class_id", class_id);
        params.put("desc", content);
        showProgressBar(true);
        Okhttp.postFileParams(ConstantUrl.UPLOAD_IMAGE_ALBUM_URL, array, params, new Okhttp.CallBac() {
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
                    // A missing "code" reads as 0 through optInt and is treated as success.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        // Clearing picBeans also empties the adapter's list, since both refer to
                        // the same object; the screen then closes 500 ms later.
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("上传成功");
                        EventBus.getDefault().post(new UpLoadSucceedEvent());
                        HandlerUtil.getInstance(ClassUploadAlbumActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Grid adapter over the picture list: picture tiles come first, then one add tile while there
     * is room. getItem returns null, so code that needs an item uses the position with the list
     * instead.
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Worked case: 5 pictures give 6 cells (5 pictures plus the add tile) and 31 give 32;
            // 32 pictures also give 32 cells, with no add tile, because the limit takes its place.
            return beans.size() < 32 ? beans.size() + 1 : 32;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh view is inflated on every call and convertView is ignored, so no listener or
            // visibility state carries over from a recycled cell.
            View myview = getLayoutInflater().inflate(
                    R.layout.item_add_4_pic_grid_delete, parent, false);
            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last cell is the add tile unless the list is full; with 32 pictures the last
            // position is 31, a real picture, which gets the same delete action as the others.
            if (position == getCount() - 1) {
                if (beans.size() == 32) {
                    PicInfoBean bean = beans.get(position);
                    ImageLoader.display(ClassUploadAlbumActivity.this, bean.getShow_url(),
                            pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(ClassUploadAlbumActivity.this,
                                    "确定删除此图片?", new DialogUtil.DialogBack() {
                                        @Override
                                        public void clickOK() {
                                            // position is the index captured when this cell was
                                            // built; after notifyDataSetChanged the grid asks for
                                            // fresh cells, and each one captures its new index.
                                            beans.remove(position);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void clickNO() {
                                        }
                                    });
                        }
                    });

                } else {
                    pic_iv.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 34)
                        myview.setVisibility(View.GONE);
                    myview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Storage access is needed to read pictures and the camera for the
                            // selector's camera option; if they are missing, the request uses code
                            // 11, which matches the 11 in the AfterPermissionGranted annotation on
                            // startPickPicActivity.
                            String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(ClassUploadAlbumActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(
                                        ClassUploadAlbumActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });
                }

            } else {
                PicInfoBean bean = beans.get(position);
                ImageLoader.displayFilePath(ClassUploadAlbumActivity.this, bean.getShow_url(),
                        pic_iv);

                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showPublicDialogs(ClassUploadAlbumActivity.this,
                                "确定删除此图片?", new DialogUtil.DialogBack() {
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
     * Opens the multi-image selector in multi-select mode with the camera shown, and limits the
     * selection to the space left below 32; for example, with 20 pictures already chosen the limit
     * is 32 - 20 = 12. Request code 2 ties the result to onActivityResult.
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() {

        int maxNum = 32;
        Intent intent = new Intent(ClassUploadAlbumActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxNum - picBeans.size());
        // 多选模式
        intent.putExtra("select_count_mode", 1);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list",
                    mSelectPath);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 2 and RESULT_OK are used; a cancelled selection, or an
        // empty or missing result list, leaves picBeans unchanged.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取返回的图片列表
                mSelectPath = data
                        .getStringArrayListExtra("select_result");
                if (mSelectPath == null || mSelectPath.size() == 0)
                    return;
                // New pictures are appended after the ones already chosen, so repeated picks add
                // up, within the selector's limit each time.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    PicInfoBean bean = new PicInfoBean(mSelectPath.get(i), mSelectPath.get(i));
                    picBeans.add(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * initData reads the id back under the "class_id" key.
     */
    public static void startActivity(Context c, String class_id) {
        c.startActivity(new Intent(c, ClassUploadAlbumActivity.class)
                .putExtra("class_id", class_id)
        );
    }
}
