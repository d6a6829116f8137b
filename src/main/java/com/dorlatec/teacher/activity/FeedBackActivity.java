/*
 * Collects written feedback and up to eight uploaded pictures, then posts them together to the
 * feedback endpoint. Picking goes through a permission check and the multi-image selector. Each
 * returned path is compressed and uploaded on its own, and every successful upload appends a
 * PicInfoBean to picBeans. PicAdapter works on that same list, so its grid shows the pictures plus
 * an add cell, and deletions there shrink what commit() later sends. The errorImage and
 * finishedImage counters are shared by all callbacks of one upload batch.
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

public class FeedBackActivity extends BaseSwipeActivity {

    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;
    @InjectView(R.id.et_content)
    EditText et_content;
    private PicAdapter adapter;
    /**
     * Pictures uploaded so far; the grid adapter holds this same list, and requestCommit builds
     * the pic parameter from it.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    /**
     * Paths returned by the selector for the latest batch; its size is the number of upload
     * callbacks that ends the batch.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Count of failed uploads in the current batch. It is reset before each batch and read when
     * the batch's last callback arrives.
     */
    private int errorImage = 0;
    /**
     * Count of finished uploads (either way) in the current batch.
     */
    private int finishedImage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("意见反馈");
    }

    @Override
    protected void initData(Bundle bundle) {
        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_commit)
    public void commit() {
        // Validation runs in order: empty text is rejected first, then text under ten characters.
        // So "abcdefghi" (nine characters) gets the second message, and only text of ten or more
        // characters reaches requestCommit.
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
        } else if (content.length() < 10) {
            showToast("反馈内容不能少于十个字符");
        } else {
            requestCommit(content);
        }
    }

    private void requestCommit(String content) {
        Map<String, String> params = new HashMap<String, String>();
        // Joins each picture's file path followed by a comma, so paths p1 and p2 give "p1,p2,".
        String array = "";
        for (int i = 0; i < picBeans.size(); i++) {
            array = array + picBeans.get(i).getFile_path() + ",";
        }
        // Drops that trailing comma when the string is longer than five characters; with no
        // pictures the string stays empty and is sent as such.
        if (array.length() > 5) array = array.substring(0, array.length() - 1);
        params.put("pic", array);
        params.put("content", content);
        // The progress bar stays up until one of the two callbacks hides it.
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
                // A response that is not valid JSON falls into the empty catch and shows nothing;
                // the progress bar is already hidden by then.
                try {
                    JSONObject response_json = new JSONObject(response);
                    // Code 0 clears the text and the shared picture list, refreshes the grid and
                    // closes the screen after a 500 ms delay posted through HandlerUtil; any other
                    // code shows the server's msg.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("谢谢您的反馈");
                        HandlerUtil.getInstance(FeedBackActivity.this).postDelayed(new Runnable() {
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
     * The 11 matches the request code that the adapter passes to
     * PermissionUtils.requestPermissions, which ties this method to that permission request.
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() {
        //优化选择图片逻辑，动态计算剩余可选图片
        boolean showCamera = true;//设置默认显示相机
        int max_select_count = 8;//默认图片选择集数量可以修改
        int selectedMode = 1;//开启多选
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        // Limits the selector to the pictures still allowed: with 3 already uploaded, at most 8 -
        // 3 = 5 can be picked.
        intent.putExtra("max_select_count", max_select_count - picBeans.size());
        intent.putExtra("select_count_mode", selectedMode);
        // The old selection is emptied before it is passed as default_list, so the selector opens
        // with nothing preselected. The extra is only added when a previous selection exists.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is the one onActivityResult handles.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The selector's result replaces mSelectPath, which then sets the size of this
                    // upload batch.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null && mSelectPath.size() != 0) {
                        showProgressBar(true);
                        // Uploads are started in parallel, one per picked path.
                        errorImage = 0;
                        finishedImage = 0;
                        // For example, with 3 picks where one upload fails, the third callback to
                        // arrive sees finishedImage = 3 and errorImage = 1, in any arrival order,
                        // and shows a toast with 1.
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            postFile(new File(mSelectPath.get(i)));
                        }
                    }
                }
                break;
        }
    }

    private void postFile(File file) {
        /**图片压缩，压缩后放到SD卡**/
        String pic_path = file.getPath();
        // The compressed copy is written under the SD card path with the original file name.
        String targetPath = FileUtils.getSDCardPath() + file.getName();
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);
        File compressedPic = new File(compressImage);
        File uploadFile = file;
        // Falls back to uploading the original file when nothing exists at the path returned by
        // compression.
        if (compressedPic.exists()) uploadFile = compressedPic;
        /**图片压缩，压缩后放到SD卡**/

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("belong", "3");
        params.put("thumb", "0");
        Okhttp.postFile(ConstantUrl.UPDATE_FILE_URL, uploadFile, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // The failure is counted before the finish check, so the final toast includes it.
                errorImage++;
                // The progress bar is hidden and failures are reported when the last upload of the
                // batch finishes, whichever it is.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0)
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The batch end is checked before parsing, so a response with a nonzero code or
                // bad JSON still counts as finished but not as failed.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0)
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("data");
                    // On code 0 the data field is parsed as a further JSON object; its show_url
                    // and pic_id become a new grid entry.
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject content_json = new JSONObject(content);
                        String show_url = content_json.optString("show_url");
                        String pic_id = content_json.optString("pic_id");
                        PicInfoBean bean = new PicInfoBean(show_url, pic_id);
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
     * Entry point for other screens; it passes no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Grid adapter over the shared picture list. Each picture gets a cell with a delete button,
     * and the last cell is an add button until eight pictures are present.
     */
    class PicAdapter extends BaseAdapter {
        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Fewer than eight pictures gives one extra add cell, e.g. 3 pictures give 4 cells; at
            // eight pictures the count stays 8 and no add cell appears.
            return beans.size() < 8 ? (beans.size() + 1) : 8;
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
            // A new view is inflated on every call; convertView is not reused.
            View myview = getLayoutInflater().inflate(R.layout.item_add_4_pic_grid_delete, parent, false);
            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last position is the add cell, except when all eight cells hold pictures; then
            // it is the eighth picture and is drawn like the others.
            if (position == getCount() - 1) {
                if (beans.size() == 8) {
                    PicInfoBean bean = beans.get(position);
                    ImageLoader.display(FeedBackActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.showPublicDialogs(FeedBackActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
                                @Override
                                public void clickOK() {
                                    // Removing from beans also removes from picBeans, because both
                                    // refer to one list. position is the value captured when this
                                    // view was built.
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
                    if (getCount() == 10) {
                        myview.setVisibility(View.GONE);
                    }
                    // Opens the picker directly when all three permissions are held; otherwise it
                    // requests them with code 11.
                    myview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(FeedBackActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(FeedBackActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });
                }
            } else {
                // Ordinary picture cell: it loads show_url and deletes the picture only after the
                // confirmation dialog's OK.
                PicInfoBean bean = beans.get(position);
                ImageLoader.display(FeedBackActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.showPublicDialogs(FeedBackActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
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
