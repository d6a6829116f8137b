/*
 * Lets a teacher pick up to 32 local pictures, preview them in a grid and upload them as one batch
 * to the album whose pid came with the starting intent. The grid adapter wraps picBeans, the one
 * list that picking, deleting and uploading all work on. Picking goes through a permission check
 * first, and the image selector's result is appended to picBeans. commit sends every entry's file
 * path as a file upload. On a success code the grid is emptied, an UpLoadSucceedEvent is posted on
 * EventBus, and the activity finishes half a second later.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BabyUploadAlbumINActivity extends BaseSwipeActivity {
    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;
    private PicAdapter adapter;
    /**
     * The adapter is built on this same list object, so adding or removing entries here changes
     * the grid once notifyDataSetChanged runs.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    /**
     * Paths most recently returned by the image selector; onActivityResult replaces the whole
     * list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    //头部
    @InjectView(R.id.tv_album_name)
    TextView tv_album_name;
    private String title;
    private String pid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_baby_album_in;
    }

    @Override
    protected void initView() {
        // title and pid come from the extras set by startActivity; pid is later sent with the
        // upload to name the target album.
        title = getIntent().getStringExtra("title");
        pid = getIntent().getStringExtra("pid");
        tv_album_name.setText(title);
        initTopBarForLeftGray("上传图片");
    }

    @Override
    protected void initData(Bundle bundle) {

        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_commit)
    public void commit() {
        // Nothing is sent when the grid holds no picture; the hint toast is shown instead.
        if (picBeans.size() == 0) {
            showToast("请选择图片");
            return;
        }
        upload_album_image();
    }

    /**
     * 上传相册
     */
    private void upload_album_image() {
        Map<String, String> params = new HashMap<>();
        ArrayList<File> array = new ArrayList<>();
        // Every tile shown in the grid is uploaded.
        for (int i = 0; i < picBeans.size(); i++) {
            File file = new File(picBeans.get(i).getFile_path());
            array.add(file);
        }
        // Every upload from this screen sends cate "2" together with the album pid.
        params.put("cate", "2");
        params.put("pid", pid);
        // The progress bar is hidden again in both the error and the response callback.
        showProgressBar(true);
        Okhttp.postFileParams(ConstantUrl.UPLOAD_IMAGE_ALBUM_IN_URL, array, params, new Okhttp.CallBac() {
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
                    // Only code 0 counts as success. Any other code shows the server's msg text
                    // and leaves the grid unchanged, so the same pictures can be sent again.
                    if (response_json.optInt("code") == 0) {
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("上传成功");
                        EventBus.getDefault().post(new UpLoadSucceedEvent());
                        // The activity closes 500 ms after the toast and the event rather than at
                        // once.
                        HandlerUtil.getInstance(BabyUploadAlbumINActivity.this).postDelayed(new Runnable() {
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
     * 图片适配器
     */
    class PicAdapter extends BaseAdapter {
        /**
         * Shows one tile per picked picture plus a trailing add tile while fewer than 32 are
         * picked; at 32 the add tile is dropped.
         */
        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Example: 5 pictures give 6 tiles, with positions 0-4 as pictures and 5 as the add
            // tile; 32 pictures give exactly 32 picture tiles.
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
            // A fresh row is inflated for every position instead of reusing convertView, so no
            // listener or visibility carries over from another tile.
            View myview = getLayoutInflater().inflate(R.layout.item_add_4_pic_grid_delete, parent, false);
            final ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            final ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last position is either the add tile or, when the list is full at 32, the 32nd
            // picture, which uses index 31.
            if (position == getCount() - 1) {
                if (beans.size() == 32) {
                    final PicInfoBean bean = beans.get(position);
                    ImageLoader.display(BabyUploadAlbumINActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(BabyUploadAlbumINActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
                                @Override
                                public void clickOK() {
                                    // The file path is the key used to remove the picture from
                                    // mSelectPath.
                                    String pic_id = bean.getFile_path();
                                    // Removing the tile from the grid also keeps it out of the
                                    // upload.
                                    mSelectPath.remove(pic_id);
                                    // position is the index captured when the tile was built;
                                    // notifyDataSetChanged then rebinds every tile, so the later
                                    // pictures get their shifted indices.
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
                    // Add tile: it shows the plus icon with no delete badge.
                    pic_iv.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 34) {
                        myview.setVisibility(View.GONE);
                    }
                    myview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the add tile opens the picker only when the storage and
                            // camera permissions are all held; otherwise it asks for them first.
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(BabyUploadAlbumINActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                // Request code 11 matches @AfterPermissionGranted(11) on
                                // startPickPicActivity, so granting the permissions leads back
                                // into the picker.
                                PermissionUtils.requestPermissions(BabyUploadAlbumINActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });

                }
            } else {
                // An ordinary picture tile shows its local file and a delete badge; confirming the
                // dialog removes the entry in the same way as in the full-list branch.
                final PicInfoBean bean = beans.get(position);
                ImageLoader.displayFilePath(BabyUploadAlbumINActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showPublicDialogs(BabyUploadAlbumINActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
                            @Override
                            public void clickOK() {
                                String pic_id = bean.getFile_path();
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

    @AfterPermissionGranted(11)
    //选择图片
    public void startPickPicActivity() {
        // The picker is allowed only the remaining quota. Example: with 10 already picked, 32 - 10
        // = 22 more may be chosen.
        int maxNum = 32;
        Intent intent = new Intent(BabyUploadAlbumINActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxNum - picBeans.size());
        intent.putExtra("select_count_mode", 1);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is the one onActivityResult checks.
        startActivityForResult(intent, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request, leaves the grid unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() != 0) {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    // Each returned path is passed as both constructor arguments and appended
                    // after earlier picks, so repeated picking adds to the grid.
                    PicInfoBean bean = new PicInfoBean(mSelectPath.get(i), mSelectPath.get(i));
                    picBeans.add(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Callers pass the title shown as the album label and the pid that names the album to upload
     * into.
     */
    public static void startActivity(Context context, String title, String pid) {
        context.startActivity(new Intent(context, BabyUploadAlbumINActivity.class).putExtra("title", title).putExtra("pid", pid));
    }
}
