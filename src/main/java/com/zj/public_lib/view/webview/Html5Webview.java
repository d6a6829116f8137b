/*
 * WebView set up for HTML content. JavaScript and DOM storage are on, and wide viewport plus
 * overview mode scale the page to fit the view's width. A plain WebViewClient keeps links inside
 * this view instead of opening a browser.
 */
package com.zj.public_lib.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc 显示html内容的WebView
 */
public class Html5Webview extends WebView {
    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}
