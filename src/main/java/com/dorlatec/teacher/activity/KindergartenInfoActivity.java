/*
 * Shows a kindergarten detail page. startActivity packs a title and an id into the Intent, and
 * initView reads both and sets the gray top bar. initData posts the id to the details endpoint and
 * renders the returned body as HTML in the injected web view. The error callback is empty, so on
 * failure the view stays blank and no message appears.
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

public class KindergartenInfoActivity extends BaseSwipeActivity {

    @InjectView(R.id.webview)
    Html5Webview webview;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kindergarten_info;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // Kept in a field because initData, not initView, sends it as the "id" request parameter.
        id = getIntent().getStringExtra("id");
        initTopBarForLeftGray(title);
    }

    @Override
    protected void initData(Bundle bundle) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        Okhttp.postString(true, ConstantUrl.GET_KINDERGARTEN_DETAILS_INFO_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The whole response string is loaded as an HTML document with UTF-8 encoding and
                // a null base URL.
                webview.loadDataWithBaseURL(null,response,"text/html","utf-8",null);
            }
        });
    }

    public static void startActivity(Context context,String id,String title) {
        // The extra keys "title" and "id" must match the names initView reads.
        context.startActivity(new Intent(context,KindergartenInfoActivity.class).putExtra("title",title).putExtra("id",id));
    }
}
