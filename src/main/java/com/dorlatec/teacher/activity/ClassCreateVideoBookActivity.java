/*
 * Creates a video set for a class, using the class id passed in as an intent extra. commit checks
 * that a name was typed, then posts the name, the description, the class id and a fixed category
 * to the server. On a zero result code it broadcasts a CreateVideoSetEvent, starts
 * ClassVideoListActivity with the new name and the id from the reply, and closes itself half a
 * second later; any other code shows the server's message. initData must store class_id before
 * commit can send it.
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 创建视频集
 */
public class ClassCreateVideoBookActivity extends BaseSwipeActivity {

    /**
     * Read once in initData from the "class_id" extra that startActivity puts on the intent; it is
     * null if the screen was opened without that extra.
     */
    private String class_id;

    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.et_video_album_name)
    EditText et_video_album_name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_class_video_book;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("创建视频集");
    }

    @Override
    protected void initData(Bundle bundle) {
        class_id = getIntent().getStringExtra("class_id");
    }

    @OnClick(R.id.bt_commit)
    public void commit() {
        final String content = et_content.getText().toString();
        final String albumName = et_video_album_name.getText().toString();
        // Only the name is required; an empty description is sent as an empty string.
        if (TextUtils.isEmpty(albumName)) {
            showToast("视频集名称不能为空");
        } else {
            upload_album_image(albumName, content);
        }
    }

    private void upload_album_image(final String albumName, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("desc", content);
        params.put("name", albumName);
        params.put("class_id", class_id);
        // The category is always sent as "1" from this screen.
        params.put("cate", "1");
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
                    // optInt returns 0 when "code" is missing, so a reply with no code at all
                    // takes this success branch.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        //创建成功
                        String vid = response_json.optJSONObject("data").optString("id");
                        showToast("创建成功");
                        EventBus.getDefault().post(new CreateVideoSetEvent());
                        // Finishing is delayed by 500 ms while the video list is started straight
                        // away, so the new screen opens on top before this one closes.
                        HandlerUtil.getInstance(ClassCreateVideoBookActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                        ClassVideoListActivity.startActivity(ClassCreateVideoBookActivity.this, albumName,
                                vid);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Callers pass the class id here, and initData reads it back under the same "class_id" key.
     */
    public static void startActivity(Context c, String class_id) {
        c.startActivity(new Intent(c, ClassCreateVideoBookActivity.class)
                .putExtra("class_id", class_id)
        );
    }
}
