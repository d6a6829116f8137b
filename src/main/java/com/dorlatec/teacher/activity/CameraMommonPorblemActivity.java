/*
 * Shows the camera common-problems page. The screen inflates a layout holding an Html5Webview,
 * posts tag=monitor to the common-problem URL, and renders the returned string in the webview as
 * HTML.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.view.webview.Html5Webview;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CameraMommonPorblemActivity extends BaseSwipeActivity{
    @InjectView(R.id.webview)
    Html5Webview webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_mommon_problem;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("常见问题");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Map<String,String> param=new HashMap<>();
        param.put("tag","monitor");
        Okhttp.postString(true, ConstantUrl.GET_CAMERA_COMMON_PROBLEM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The reply body is rendered as a whole HTML page in UTF-8, with no base URL and
                // no history URL.
                webview.loadDataWithBaseURL(null,response,"text/html","utf-8",null);


            }
        });



    }

    /**
     * Launches this screen with no extras, since the only request parameter is fixed in initData.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,CameraMommonPorblemActivity.class));
    }



}
