/*
 * Lets a teacher pick up to 32 pictures and upload them into the album whose id arrives as the pid
 * extra. Paths chosen in MultiImageSelectorActivity come back through onActivityResult and become
 * PicInfoBean entries in picBeans. PicAdapter draws those entries in the grid, followed by an add
 * tile that starts another pick once camera and storage permissions are held. commit sends every
 * bean's file together with pid in one request. On success it empties the list, posts
 * UpLoadSucceedEvent on EventBus and closes the screen shortly after.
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

/**
 * 功能：班级中上传图片 界面
 */
public class ClassUploadAlbumINActivity extends BaseSwipeActivity {

    /**
     * title is only displayed as the album name, while pid is sent with the upload. Both are read
     * from the Intent in initView and are null when the extras are absent.
     */
    private String title, pid;
    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;
    @InjectView(R.id.tv_album_name)
    TextView tv_album_name;
    private PicAdapter adapter;
    /**
     * Shared by reference with PicAdapter, so removing an item in the grid shrinks this list too.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    /**
     * Holds the paths returned by the latest pick; commit uploads every picture in picBeans.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_class_album_in;
    }

    @Override
    protected void initView() {
        // These extras are put by the static startActivity at the end of this class.
        title = getIntent().getStringExtra("title");
        pid = getIntent().getStringExtra("pid");

        tv_album_name.setText(title);
        initTopBarForLeftGray("上传图片");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is given picBeans itself, so later additions in onActivityResult and the
        // clear after upload only need notifyDataSetChanged to reach the grid. With an empty list
        // getCount returns 1, so the grid shows just the add tile.
        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_commit)
    public void commit(){ // 提交
        // The check is on picBeans, so every image shown in the grid is uploaded.
        if (picBeans.size() == 0) {
            showToast("请选择图片");
        } else {
            upload_album_image();
        }
    }

    /**
     * 提交图片
     */
    private void upload_album_image() {
        // Files are sent in the order the grid shows them; a path that no longer exists still
        // becomes a File here.
        Map<String, String> params = new HashMap<>();
        ArrayList<File> array = new ArrayList<File>();
        for (int i = 0; i < picBeans.size(); i++) {
            final File file = new File(picBeans.get(i).getFile_path());
            array.add(file);
        }
        params.put("cate", "1"); // 班级 1
        params.put("pid", pid); // 图片所属的ID
        // hideProgressBar is called in both callbacks, so every answer from the request ends the
        // progress display.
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
                    // optInt returns 0 for a missing code field, so a response without code is
                    // handled like a success here.
                    if (response_json.optInt("code") == 0) {// 上传成功
                        // Emptying the shared list turns the grid back into the lone add tile
                        // before the screen closes.
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("上传成功");
                        EventBus.getDefault().post(new UpLoadSucceedEvent());
                        // The activity finishes 500 ms after the success handling rather than at
                        // once.
                        HandlerUtil.getInstance(ClassUploadAlbumINActivity.this).postDelayed(new Runnable() {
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
     * The annotation ties this method to request code 11, the one the add tile uses when
     * permissions are missing, so it runs after they are granted. It is called directly when they
     * are already held.
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() { // 拍照
        int MAX_SIZE = 32;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);  // 是否显示调用相机拍照
        // The remaining room is passed as the limit. For example, with 5 pictures in the grid the
        // selector allows 27 more, so the total never exceeds 32.
        intent.putExtra("max_select_count", MAX_SIZE - picBeans.size()); // 最大可选择图片数量
        intent.putExtra("select_count_mode", 1);  // 选择模式 多选
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is the one onActivityResult matches.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Replaces mSelectPath; new beans are appended to picBeans, so the grid
                    // and the upload accumulate across picks.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null && mSelectPath.size() != 0) {
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            // The picked path is passed as both constructor arguments. commit
                            // later reads getFile_path from the bean, and the grid reads
                            // getShow_url.
                            PicInfoBean bean = new PicInfoBean(mSelectPath.get(i), mSelectPath.get(i));
                            picBeans.add(bean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows each bean in beans as a picture cell with a delete badge, followed by one add tile
     * while fewer than 32 are held. At 32 there is no add tile, and the last cell shows the 32nd
     * picture.
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Example: 3 beans give 4 cells, with positions 0 to 2 as pictures and 3 as the add
            // tile. 32 beans give 32 cells, all of them pictures.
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

        @SuppressWarnings("static-access")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // A new view is inflated for every position and convertView is not reused, so no
            // listener or visibility carries over between cells.
            View myview = getLayoutInflater().inflate(R.layout.item_add_4_pic_grid_delete, parent, false);

            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            final ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last cell is either the add tile or, when the list is full, the 32nd picture,
            // which gets the same delete handling as the others.
            if (position == getCount() - 1) {
                if (beans.size() == 32) { // 最大选择32张
                    final PicInfoBean bean = beans.get(position);
                    ImageLoader.display(ClassUploadAlbumINActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(ClassUploadAlbumINActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {

                                @Override
                                public void clickOK() {
                                    // position was captured when this cell was built. After the
                                    // removal notifyDataSetChanged rebuilds every cell with fresh
                                    // indexes. Deleting from a full list of 32 leaves 31 beans, so
                                    // getCount gives 32 again and the add tile returns.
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
                    // The whole tile reacts to taps, not only its image.
                    myview.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The camera and both storage permissions are needed. When they are
                            // missing, the request uses code 11, so startPickPicActivity runs
                            // after the grant.
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(ClassUploadAlbumINActivity.this, perms)) { // 有权限
                                ClassUploadAlbumINActivity.this.startPickPicActivity();
                            } else { // 没有权限
                                PermissionUtils.requestPermissions(ClassUploadAlbumINActivity.this,
                                        "需要拍照权限", 11, perms);
                            }
                        }
                    });
                }
            } else {
                // Any position except the last is below beans.size(), because only the last cell
                // can be the add tile.
                final PicInfoBean bean = beans.get(position);
                ImageLoader.displayFilePath(ClassUploadAlbumINActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);

                delete_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        DialogUtil.showPublicDialogs(ClassUploadAlbumINActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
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
     * The title extra becomes the displayed album name, and pid identifies the album the pictures
     * are uploaded into.
     */
    public static void startActivity(Context context, String title, String pid) {
        context.startActivity(new Intent(context, ClassUploadAlbumINActivity.class)
                .putExtra("title", title)
                .putExtra("pid", pid));
    }
}
