/*
 * Collects a name and a description for a new video set and posts them to the create-video-album
 * URL, together with class_id and student_id from the launching Intent. commit checks that a name
 * was entered, then upload_album_image sends the request. When the reply has code 0, it posts a
 * CreateVideoSetEvent on the default EventBus, opens VideoPlayListActivity for the new set's id
 * and closes this screen 500 ms later.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.CreateVideoSetEvent;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 创建视频集
 **/

public class BabyCreateVideoBookActivity extends BaseSwipeActivity {
    /**
     * Read from the Intent in initData; an extra the starter omitted is null here and goes into
     * the request map as null.
     */
    private String student_id, class_id;
    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.et_video_album_name)
    EditText et_video_album_name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_baby_video_book;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("创建视频集");
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        student_id = getIntent().getStringExtra("student_id");
        class_id = getIntent().getStringExtra("class_id");
    }


    @OnClick(R.id.bt_commit)
    public void commit() {
        // Only the name is required; an empty description is sent as an empty string.
        String content = et_content.getText().toString();
        String albumName = et_video_album_name.getText().toString();
        if (TextUtils.isEmpty(albumName)) {
            showToast("视频集名称不能为空");
        } else {
            upload_album_image(albumName, content);
        }
    }


    private void upload_album_image(String albumName, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("desc", content);
        params.put("name", albumName);
        params.put("class_id", class_id);
        params.put("student_id", student_id);
        // Every set created on this screen is sent with the same fixed cate value.
        params.put("cate", "2");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.CREATE_VIDEO_ALBUM_URL, params, new Okhttp.CallBac() {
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
                    if (response_json.optInt("code") == 0) {
                        showToast("创建成功");
                        Logutil.e("dev ======= response == " + response);
                        EventBus.getDefault().post(new CreateVideoSetEvent());
                        // finish is only scheduled here, 500 ms ahead, and the player screen is
                        // started right after, so the new screen opens first and this one closes
                        // behind it.
                        HandlerUtil.getInstance(BabyCreateVideoBookActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                        // optJSONObject returns null when data is missing or not an object, and
                        // optString then throws; the empty catch swallows it, so the toast and
                        // event have already happened, no player screen opens, and the scheduled
                        // finish still runs.
                        String vid = response_json.optJSONObject("data").optString("id");
                        VideoPlayListActivity.startActivity(BabyCreateVideoBookActivity.this,"",vid);

                    } else if (response_json.optInt("code") != 0) {
                        // Any non-zero code shows the server's msg and keeps the screen open for
                        // another attempt.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Takes class_id before student_id, the order used by the upload entry in the album management
     * popup.
     */
    public static void startActivity(Context ctx, String class_id, String student_id) {
        ctx.startActivity(new Intent(ctx, BabyCreateVideoBookActivity.class)
                .putExtra("student_id", student_id)
                .putExtra("class_id", class_id));
    }
}
