/*
 * WebView with JavaScript and DOM storage enabled. It keeps navigation inside itself and clears
 * network-image blocking each time a page finishes loading.
 */
package com.zj.public_lib.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc 商城页面的WebView，链接在本页内打开，图片加载完页面后再显示
 */
public class ShoppingWebview extends WebView {
    public ShoppingWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this view instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing the block here lets images fetch only after the page itself has
                // finished.
                view.getSettings().setBlockNetworkImage(false);
            }
        });
    }
}
