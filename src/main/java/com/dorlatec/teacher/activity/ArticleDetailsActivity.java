/*
 * Shows one article as HTML. The title and article id arrive as intent extras, and initView puts
 * the title in a gray top bar. initData posts the id to the article details URL and loads the
 * response body straight into the web view.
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

public class ArticleDetailsActivity extends BaseSwipeActivity {

    @InjectView(R.id.webview)
    Html5Webview webview;
    /**
     * Filled from the "article_id" extra in initView and sent as the request's only parameter.
     */
    private String article_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aticle_details;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        article_id = getIntent().getStringExtra("article_id");
        initTopBarForLeftGray(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Map<String, String> param = new HashMap<>();
        param.put("article_id", article_id);
        Okhttp.postString(true, ConstantUrl.GET_ARTICLE_DETAILS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requst_code) {

            }

            @Override
            public void onResponse(String response, int requst_code) {
                // The whole response string is loaded as an HTML page in UTF-8, with no base URL
                // and no history URL.
                webview.loadDataWithBaseURL(null, response,
                        "text/html", "utf-8", null);
            }
        });

    }

    /**
     * Both extras are plain strings, and a missing one reaches initView as null.
     */
    public static void startActivity(Context context, String article_id, String title) {
        context.startActivity(new Intent(context, ArticleDetailsActivity.class)
                .putExtra("title", title)
                .putExtra("article_id", article_id));

    }
}
