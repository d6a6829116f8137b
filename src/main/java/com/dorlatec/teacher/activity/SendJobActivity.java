/*
 * Lets a teacher post a homework item with a title, a description and up to eight uploaded
 * pictures, for the class whose id arrives in the class_id extra. Tapping the grid's add tile
 * checks storage and camera permissions and opens the multi-image picker. Each returned file is
 * compressed and uploaded through postFile, and every successful upload adds a PicInfoBean to
 * picBeans, which the PicAdapter grid shows. commit validates the text, then requestCommit sends
 * the file paths, class id, title and content. On success it clears the form and closes the screen
 * half a second later.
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

public class SendJobActivity extends BaseSwipeActivity {

    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;

    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.et_title)
    EditText et_title;

    private PicAdapter adapter;

    /**
     * Set from the launching intent by startActivity(context, class_id). It is null if the screen
     * was started without that extra.
     */
    private String class_id;

    /**
     * Uploaded pictures in order. The list is shared by the grid adapter, by the upload callbacks
     * that append to it, and by requestCommit, which joins their paths.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();

    /**
     * Paths returned by the picker for the current batch. Its size and each upload's index decide
     * which callback reports the end of the batch.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Count of failed uploads in the current batch, reset to 0 in onActivityResult before the
     * batch starts.
     */
    private int errorImage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_job;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("发布作业");
    }

    @Override
    protected void initData(Bundle bundle) {

        class_id = getIntent().getStringExtra("class_id");

        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_commit)
    public void commit() {
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();
        // Checks run in order and only the first failing one shows a message. A description of 9
        // characters is refused and one of 10 is accepted.
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
        } else if (TextUtils.isEmpty(content)) {
            showToast("描述不能为空");
        } else if (content.length() < 10) {
            showToast("描述内容不能少于十个字符");
        } else {
            requestCommit(content, title);
        }
    }

    private void requestCommit(String content, String title) {
        Map<String, String> params = new HashMap<>();
        String array = "";

        // Appends each picture's file path followed by a comma. For paths a.jpg and b.jpg this
        // gives a.jpg,b.jpg, and the last comma is cut below.
        for (int i = 0; i < picBeans.size(); i++) {
            array = array + picBeans.get(i).getFile_path() + ",";
        }
        // The trailing comma is removed only when the joined text is longer than 5 characters.
        // With no pictures the value stays empty.
        if (array.length() > 5) {
            array = array.substring(0, array.length() - 1);
        }

        params.put("url", array);
        params.put("class_id", class_id);
        params.put("title", title);
        params.put("content", content);

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.SEND_JOB_URL, params, new Okhttp.CallBac() {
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
                    // On code 0 the fields and the picture list are cleared and shown empty before
                    // the screen finishes 500 ms later. Any other code shows the server's msg.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        et_title.setText("");
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast("布置作业成功");
                        HandlerUtil.getInstance(SendJobActivity.this).postDelayed(new Runnable() {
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
     * Grid adapter over the shared picture list. It shows one cell per picture, plus a trailing
     * add tile while there are fewer than eight pictures.
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // With 3 pictures this returns 4, the last being the add tile. With 8 it returns 8 and
            // no add tile is shown.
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
            // A fresh cell is inflated on every call, and convertView is not reused.
            View myview = getLayoutInflater().inflate(R.layout.item_add_3_pic_grid_delete, parent, false);
            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);

            // The last cell is a picture only when the list is full. With 8 pictures, position 7
            // is the eighth picture; otherwise the last cell is the add tile.
            if (position == getCount() - 1) {
                if (beans.size() == 8) {
                    PicInfoBean bean = beans.get(position);
                    ImageLoader.display(SendJobActivity.this, bean.getShow_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(SendJobActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
                                @Override
                                public void clickOK() {
                                    // Removing the eighth picture drops the count to 7, so the
                                    // grid redraws with an add tile in last place.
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
                    myview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            // Opens the picker at once when all three permissions are held.
                            // Otherwise it requests them with code 11, the code
                            // startPickPicActivity is annotated with.
                            if (PermissionUtils.hasPermissions(SendJobActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(SendJobActivity.this, "需要拍照权限", 11, perms);
                            }
                        }
                    });
                }
            } else {
                // Cells before the last are always pictures, each with a delete button that asks
                // for confirmation before removing it from the shared list.
                PicInfoBean bean = beans.get(position);
                ImageLoader.display(SendJobActivity.this, bean.getShow_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showPublicDialogs(SendJobActivity.this, "确定删除此图片?", new DialogUtil.DialogBack() {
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
     * The picker may return only as many images as slots remain. With 5 pictures uploaded,
     * max_select_count is 3.
     */
    @AfterPermissionGranted(11)
    public void startPickPicActivity() {
        int selectedMode = 1;
        boolean showCamera = true;
        int maxNum = 8;
        Intent intent = new Intent(SendJobActivity.this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", showCamera);
        // max select image amount
        intent.putExtra("max_select_count", maxNum - picBeans.size());
        // select mode
        intent.putExtra("select_count_mode", selectedMode);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // The path list is emptied before it is attached, so the picker opens with no images
            // preselected.
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is the one onActivityResult checks for the picker's result.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result is handled. An empty or missing selection returns before
        // the progress bar is shown.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath == null || mSelectPath.size() == 0) {
                return;
            }
            showProgressBar(true);
            errorImage = 0;
            // Starts one upload per selected path and passes its index, so the callback for the
            // last index can end the progress display.
            for (int i = 0; i < mSelectPath.size(); i++) {
                postFile(new File(mSelectPath.get(i)), i);
            }
        }
    }

    private void postFile(File file, final int poistion) {
        String pic_path = file.getPath();
        // The compressed copy is written under the SD card path with the source file's name, at
        // quality 90. If no file exists there afterwards, the original is uploaded instead.
        String targetPath = FileUtils.getSDCardPath() + file.getName();
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);
        File compressedPic = new File(compressImage);
        File uploadFile;
        if (compressedPic.exists()) {
            uploadFile = compressedPic;
        } else {
            uploadFile = file;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("belong", "1");
        params.put("thumb", "0");
        Okhttp.postFile(ConstantUrl.UPDATE_FILE_URL, uploadFile, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                errorImage++;
                // The callback for the last selected index hides the progress bar. If any uploads
                // have failed by then, it shows that count between two string resources.
                if (mSelectPath.size() - 1 == poistion) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Runs the same end-of-batch check as onError, before this response is parsed.
                if (mSelectPath.size() - 1 == poistion) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("data");
                    // On code 0, the data object's show_url and pic_id become a new PicInfoBean
                    // appended to the grid. Other codes are ignored here and are not counted as
                    // failures.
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
     * Launches the screen with the class id in the class_id extra that initData reads.
     */
    public static void startActivity(Context context, String class_id) {
        context.startActivity(new Intent(context, SendJobActivity.class).putExtra("class_id", class_id));
    }
}
