/*
 * Shows one help article in a web view. The title and article id come from the intent; the title
 * goes into the header and the id is posted to the common problems endpoint. The raw response body
 * is rendered as HTML.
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

public class KidCommonProblemsActivity extends BaseSwipeActivity {
    private String article_id;
    @InjectView(R.id.webview)
    Html5Webview webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kid_common_problem;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // Sent with the "teacher" tag.
        article_id = getIntent().getStringExtra("article_id");
        initTopBarForLeftGray(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Map<String, String> param = new HashMap<>();
        param.put("tag", "teacher");
        param.put("article_id", article_id);
        Okhttp.postString(true, ConstantUrl.GET_ME_COMMON_PROBLEM_URL, param, new Okhttp.CallBac() {
            // Errors are ignored, so the web view simply stays blank.
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                // The whole body is rendered without checking any status code. With a null base
                // URL, relative links in the HTML have no page address to resolve against.
                webview.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);


            }
        });


    }

    /**
     * The argument order is article id first, then title.
     */
    public static void startActivity(Context context, String article_id, String title) {
        context.startActivity(new Intent(context, KidCommonProblemsActivity.class)
                .putExtra("title", title)
                .putExtra("article_id", article_id)
        );
    }
}
