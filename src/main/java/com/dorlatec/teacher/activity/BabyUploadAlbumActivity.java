/*
 * Lets a teacher name a new album, pick up to 32 photos and upload them with a description for one
 * student of one class. picBeans backs both the grid and the upload: PicAdapter holds that same
 * list, so photos added in onActivityResult or deleted from the grid change what commit sends. The
 * add tile checks storage and camera permissions and opens the multi-image selector, whose paths
 * come back as PicInfoBean entries. commit checks the name and photo count before
 * upload_album_image posts the files; on success the description and photos are cleared, an
 * UpLoadSucceedEvent is posted and the screen closes shortly after.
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

public class BabyUploadAlbumActivity extends BaseSwipeActivity {
    private PicAdapter adapter;
    /**
     * Shared with PicAdapter as its backing list; each entry's file path is what gets uploaded.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    private String student_id;
    private String class_id;
    /**
     * Paths last returned by the image selector; the delete handlers also remove a picture's path
     * from it.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    @InjectView(R.id.et_album_name)
    EditText et_album_name;

    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_baby_album;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("创建相册并上传图片");
    }

    @Override
    protected void initData(Bundle bundle) {
        student_id = getIntent().getStringExtra("student_id");
        class_id = getIntent().getStringExtra("class_id");
        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        // With picBeans still empty, the grid shows only the add tile at this point.
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.bt_commit)
    public void commit() {
        String content = et_content.getText().toString();
        String albumName = et_album_name.getText().toString();
        // The album name is required and the description may be empty; at least one picture must
        // be chosen before anything is sent.
        if (TextUtils.isEmpty(albumName)) {
            showToast("相册名称不能为空");
        } else if (picBeans.size() == 0) {
            showToast("请选择图片");
        } else {
            upload_album_image(albumName, content);
        }
    }


    private void upload_album_image(String albumName, String content) {
        Map<String, String> params = new HashMap<>();
        ArrayList<File> array = new ArrayList<>();
        // Each picture's stored file path becomes a File, in the same order as the grid.
        for (int i = 0; i < picBeans.size(); i++) {
            File file = new File(picBeans.get(i).getFile_path());
            array.add(file);
        }
        params.put("cate", "2");
        params.put("name", albumName);
        params.put("student_id", student_id);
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
                    // Only a code of 0 counts as success; optInt also returns 0 when the field is
                    // absent.
                    if (response_json.optInt("code") == 0) {
                        // Only the description and the picture list are cleared; the album name
                        // stays in its field.
                        et_content.setText("");
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("上传成功");
                        // Notifies any EventBus subscribers of the upload before this screen
                        // closes.
                        EventBus.getDefault().post(new UpLoadSucceedEvent());
                        // finish is delayed by 500 ms rather than called at once, so the success
                        // toast is shown while the screen is still open.
                        HandlerUtil.getInstance(BabyUploadAlbumActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500L);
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
     * Tagged with 11, the same value the add tile passes to requestPermissions, which links this
     * method to that permission request.
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() {
        int REQUEST_IMAGE = 2;
        // 32 is the album's picture limit, and the selector is allowed only the remaining room:
        // with 5 pictures already chosen it may return 27 more.
        int maxNum = 32;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum - picBeans.size());
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is what onActivityResult checks to recognise this result.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests or from a cancelled selector are ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //获取选择器返回的数据
            mSelectPath = data.getStringArrayListExtra("select_result");
            //循环遍历，这个mSelectPath里面存放的就是你选择
            if ((mSelectPath != null) && (mSelectPath.size() != 0)) {
                // Each returned path serves both as the file to upload and as the display url, and
                // is appended after the pictures already in the grid.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    PicInfoBean bean = new PicInfoBean(mSelectPath.get(i), mSelectPath.get(i));
                    picBeans.add(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    class PicAdapter extends BaseAdapter {
        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // The extra cell is the add tile: 0 pictures give 1 cell and 5 give 6, but at 32 the
            // count stays 32, so the add tile disappears.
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
            View myview = getLayoutInflater().inflate(R.layout.item_add_4_pic_grid_delete, parent, false);
            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last cell is normally the add tile, except when 32 pictures fill the grid, where
            // it holds the 32nd picture instead.
            if (position == getCount() - 1) {

                if (beans.size() == 32) {
                    // Here position is 31, the last picture's index, because getCount equals the
                    // list size when the grid is full.
                    final PicInfoBean bean = beans.get(position);
                    ImageLoader.display(BabyUploadAlbumActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(BabyUploadAlbumActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {

                                @Override
                                public void clickOK() {
                                    String pic_id = bean.getFile_path();
                                    // Removing a picture drops the list to 31, so the next redraw
                                    // brings the add tile back.
                                    mSelectPath.remove(pic_id);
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
                    if (getCount() == 34) {
                        myview.setVisibility(View.GONE);
                    }
                    // Opens the selector at once when all three permissions are held; otherwise it
                    // asks for them with request code 11.
                    myview.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(BabyUploadAlbumActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(BabyUploadAlbumActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });
                }


            } else {
                // Cells before the last always map one-to-one onto picture indexes.
                final PicInfoBean bean = beans.get(position);
                ImageLoader.displayFilePath(BabyUploadAlbumActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showPublicDialogs(BabyUploadAlbumActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {

                            @Override
                            public void clickOK() {
                                String pic_id = bean.getFile_path();
                                // beans is picBeans, so deleting here also drops the file from the
                                // next upload; position is the one captured when this cell was
                                // built.
                                mSelectPath.remove(pic_id);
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
     * Both ids end up in the upload request, so callers must supply the class and the student.
     */
    public static void startActivity(Context context, String class_id, String student_id) {
        context.startActivity(new Intent(context, BabyUploadAlbumActivity.class)
                .putExtra("class_id", class_id)
                .putExtra("student_id", student_id));
    }

}
