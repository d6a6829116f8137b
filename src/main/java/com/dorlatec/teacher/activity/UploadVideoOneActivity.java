/*
 * Screen that collects an album name, a description and up to eight pictures, then submits them in
 * one form post. The grid's add tile checks storage and camera permissions and then opens a
 * multi-image picker. Each returned file is compressed and uploaded on its own, and the URL from
 * the server is appended to picBeans. The grid adapter reads that same list, so uploads and
 * deletions change both what is shown and what commit sends. Two counters track each batch of
 * uploads, so the progress bar is hidden and failures reported only once every file has answered.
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

public class UploadVideoOneActivity extends BaseSwipeActivity {
    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;

    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.et_album_name)
    EditText et_album_name;

    /**
     * Shared with PicAdapter by reference; it holds the server URLs of uploaded pictures in grid
     * order.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    private PicAdapter adapter;
    private String album_id;
    private String title;

    /**
     * Paths returned by the picker for the current batch; its size is the number of upload
     * callbacks expected before the batch counts as complete.
     */
    private ArrayList<String> mSelectPath=new ArrayList<>();
    /**
     * Failed and finished upload counts for the current batch, both reset in onActivityResult
     * before any file is posted.
     */
    private int errorImage=0;
    private int finishedImage=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video_one;
    }

    @Override
    protected void initView() {
        // Both extras are put by the static startActivity helper below; the title also becomes the
        // top bar caption.
        album_id=getIntent().getStringExtra("album_id");
        title=getIntent().getStringExtra("title");
        initTopBarForLeft(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter keeps this list itself, not a copy, so later changes to picBeans only need
        // notifyDataSetChanged; with no pictures the grid shows just the add tile.
        adapter=new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_commit)
    public void commit(){
        String content=et_content.getText().toString();
        String albumName=et_album_name.getText().toString();
        // Only the album name is required; an empty description is sent as an empty string.
        if(TextUtils.isEmpty(albumName)){
            showToast("相册名称不能为空");
            return;
        }
        upload_album_image(albumName,content);
    }

    private void upload_album_image(String albumName,String content) {
        Map<String, String> params = new HashMap<>();
        String array="";
        // Joins picture URLs with commas: "x/1.jpg" and "x/2.jpg" build "x/1.jpg,x/2.jpg,", which
        // is 16 characters and over 5, so the trailing comma is cut. With no pictures the value
        // stays empty and is sent as pic="".
        for (int i = 0; i < picBeans.size(); i++) {
            array+=picBeans.get(i).getFile_path()+",";
        }
        if(array.length()>5){
            array=array.substring(0,array.length()-1);
        }
        params.put("pic", array);
        params.put("content", content);
        params.put("albumName", albumName);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEEDBACK_URL,  params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e,int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response,int id) {
                hideProgressBar();
                // A body that is not valid JSON leaves the screen unchanged, and the progress bar
                // has already been hidden above.
                try {
                    JSONObject response_json = new JSONObject(response);
                    // Code 0 means success: the description and picture list are cleared, and the
                    // screen closes after a 500 ms delay, leaving the toast visible before finish.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("谢谢您的反馈");
                        HandlerUtil.getInstance(UploadVideoOneActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },500);
                    } else if(response_json.optInt("code") != 0){
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Tagged with request code 11, the same code the add tile passes when it asks for permissions.
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() {
        boolean showCamera=true;
        int maxNum=8;
        int selectedMode= 1;
        // The picker may return at most the free slots: with three pictures already uploaded, 8 -
        // 3 = 5 more can be chosen.
        Intent intent = new Intent(UploadVideoOneActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", showCamera);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum-picBeans.size());
        // 选择模式
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        if(mSelectPath != null && mSelectPath.size()>0){
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }

        // Request code 2 is the value onActivityResult checks to pick up the selection.
        startActivityForResult(intent, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The selection replaces mSelectPath, and its size then sets how many upload callbacks
            // end this batch; an empty or missing list posts nothing and leaves the progress bar
            // untouched.
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath == null || mSelectPath.size() == 0) {
                return;
            } else {
                showProgressBar(true);
                // The counters are reset before the first post because every callback in this
                // batch compares against them.
                errorImage=0;
                finishedImage=0;
                // Files are posted one after another without waiting for replies, so callbacks may
                // arrive in any order and pictures join the grid in completion order.
                for (int i=0;i<mSelectPath.size();i++){
                    postFile(new File(mSelectPath.get(i)));
                }
            }
        }
    }

    private void postFile(File file) {
        String pic_path = file.getPath();
        // BitmapZip.compressImage is given a target under the path from FileUtils.getSDCardPath
        // with the same file name; if no file exists at the returned path, the original file is
        // uploaded instead.
        String targetPath = FileUtils.getSDCardPath() + file.getName();
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);
        File compressedPic = new File(compressImage);
        File uploadFile;
        if (compressedPic.exists()) {
            uploadFile = compressedPic;
        } else {
            uploadFile = file;
        }
        Okhttp.postFile(ConstantUrl.UPDATE_FILE_URL, uploadFile, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e,int id) {
                errorImage++;
                // Only the last upload of the batch to finish reports and hides the progress bar,
                // so the failure count shown is complete.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
            }

            @Override
            public void onResponse(String response,int id) {
                // A reply counts toward finishing the batch before its body is parsed, even when
                // its code is nonzero, and only onError raises errorImage. For example, with 3
                // files and one error, whichever callback arrives third hides the progress bar and
                // reports 1 failure.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
                try {
                    // The data field is read as text and parsed again to get the pic URL, which
                    // fills both URL fields of the bean.
                    JSONObject jsonObject=new JSONObject(response);
                    String content=jsonObject.optString("data");
                    if (jsonObject.optInt("code")==0){
                        String pictureUrl=new JSONObject(content).optString("pic");
                        PicInfoBean bean=new PicInfoBean(pictureUrl,pictureUrl);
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
     * Entry point for other screens; the extras it puts are the ones initView reads.
     */
    public static void startActivity(Context mContext,String title,String album_id){
        mContext.startActivity(new Intent(mContext,UploadVideoOneActivity.class)
                .putExtra("album_id",album_id)
                .putExtra("title",title));
    }

    /**
     * Grid adapter over the activity's picture list: one cell per picture plus a trailing add tile
     * until eight pictures are held, when the add tile gives way to the eighth picture.
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Three pictures give 4 cells, with indices 0 to 2 as pictures and 3 as the add tile;
            // eight pictures give 8 cells and no add tile.
            return beans.size() < 8 ? beans.size() + 1 : 8;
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
            // A fresh cell is inflated on every call and convertView is ignored, so no listener or
            // visibility carries over from a recycled view.
            View myview = getLayoutInflater().inflate(R.layout.item_add_4_pic_grid_delete, parent, false);
            final ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            final ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);

            // The last cell is the add tile unless the list is full; then it is the eighth picture
            // and gets the same delete handling as the others.
            if (position == getCount() - 1) {
                if (beans.size()==8){
                    PicInfoBean bean = beans.get(position);
                    ImageLoader.display(UploadVideoOneActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DialogUtil.showPublicDialogs(UploadVideoOneActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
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
                }else{
                    pic_iv.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 10) {
                        myview.setVisibility(View.GONE);
                    }
                    myview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three permissions must already be held to open the picker
                            // directly; otherwise they are requested with code 11.
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(UploadVideoOneActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(UploadVideoOneActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });
                }
            } else {
                // Removing by position edits picBeans itself, so the deleted URL is also left out
                // of the next commit, and the add tile returns if the list was full.
                PicInfoBean bean = beans.get(position);
                ImageLoader.display(UploadVideoOneActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogUtil.showPublicDialogs(UploadVideoOneActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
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
}
