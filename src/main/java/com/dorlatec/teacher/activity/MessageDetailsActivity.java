/*
 * Shows one message fetched from the server by the id passed in the launching intent. The static
 * startActivity puts that id under the "messageid" extra. initData reads it back, starts the
 * loading animation and calls getMsgDetails, which posts the id and fills the title, content, time
 * and type views from the reply. A loading layout covers the screen until a successful reply hides
 * it. On a network error, a non-success reply or a parse failure it stays visible and swaps in an
 * error or empty image with a message.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MessageDetailsBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 消息详情
 */

public class MessageDetailsActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_type)//消息类型
            TextView tv_type;
    @InjectView(R.id.tv_object)//发布对象
            TextView tv_object;
    @InjectView(R.id.tv_time)//发布时间
            TextView tv_time;
    /**
     * Null if the intent carries no "messageid" extra; in that case it goes into the request map
     * as null.
     */
    private String messageid;//消息id
    @InjectView(R.id.iv_loading)
    ImageView iv_loading;
    @InjectView(R.id.rl_loading_view)
    RelativeLayout rl_loading_view;//加载页面布局
    @InjectView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("消息详情");
    }

    @Override
    protected void initData(Bundle bundle) {
        messageid = getIntent().getStringExtra("messageid");
        // The same iv_loading later shows the error or empty image in place of this animation.
        ImageLoader.display(this, R.drawable.loading_data, iv_loading);//初始化加载动画
        getMsgDetails();
    }

    /**
     * 获取详情
     */
    public void getMsgDetails() {
        // Only the message id is sent; the detail views are filled only when the reply has code 0
        // and a "data" object.
        Map<String, String> param = new HashMap<>();
        param.put("id", messageid);
        Okhttp.postString(true, ConstantUrl.GET_MSG_DETAILS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                iv_loading.setImageResource(R.drawable.netword_error);
                tv_desc.setText("网络不可用，请检查网络设置");
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    // Both conditions are required: code 0 with a null or non-object "data", e.g.
                    // {"code":0,"data":null}, still takes the empty-state branch, because
                    // optJSONObject returns null there.
                    if (status == 0 && response_json.optJSONObject("data") != null) {//成功
                        // The loading layout is hidden only on this branch; every other outcome
                        // leaves it on screen with an error or empty image.
                        rl_loading_view.setVisibility(View.GONE);
                        MessageDetailsBean bean = JsonUtil.json2pojo(response_json.optString("data"), MessageDetailsBean.class);
                        tv_title.setText(bean.getTitle());
                        tv_content.setText(bean.getContent());
                        tv_object.setText("");
                        tv_time.setText(TimeUtil.getMyDate(bean.getCreate_time()));
                        int type = bean.getType();
                        //消息类型 [系统通知：1] [公告：2] [通知：3及其他]
                        switch (type) {
                            case 1:
                                tv_type.setText("系统通知");
                                // The drawables do not follow the type number: type 1 uses
                                // shape_message_type_2, type 2 uses shape_message_type_3, and type
                                // 3 and the default use shape_message_type_1.
                                tv_type.setBackgroundResource(R.drawable.shape_message_type_2);
                                break;
                            case 2:
                                tv_type.setText("公告");
                                tv_type.setBackgroundResource(R.drawable.shape_message_type_3);
                                break;
                            case 3:
                                tv_type.setText("通知");
                                tv_type.setBackgroundResource(R.drawable.shape_message_type_1);
                                break;
                            default:
                                tv_type.setText("通知");
                                tv_type.setBackgroundResource(R.drawable.shape_message_type_1);
                                break;
                        }
                    } else {//没有数据
                        iv_loading.setImageResource(R.drawable.empty_not_data);
                        tv_desc.setText("暂时还没有数据哦！");
                        // The server's "msg" text is toasted in addition to showing the empty
                        // state.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    iv_loading.setImageResource(R.drawable.empty_not_data);
                    tv_desc.setText("暂时还没有数据哦！");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used by the message list on item tap; the id is the only input this screen needs.
     */
    public static void startActivity(Context context, String messageid) {
        context.startActivity(new Intent(context, MessageDetailsActivity.class).putExtra("messageid", messageid));
    }


}
