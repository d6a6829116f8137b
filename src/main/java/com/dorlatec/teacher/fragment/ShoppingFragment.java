/*
 * Shows a shopping web page inside a fragment whose layout holds a ShoppingWebview and a spacer
 * view. initView sets the window's keyboard mode and sizes the spacer by platform level. initData
 * configures the web view and loads the page with the user's token. onBackPressed walks back
 * through the web history before letting the host handle the key.
 */
package com.dorlatec.teacher.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.webview.ShoppingWebview;
import com.zj.public_lib.view.webview.WebBackHandledFragment;

public class ShoppingFragment extends WebBackHandledFragment {

    @InjectView(R.id.webview)
    ShoppingWebview webview;
    @InjectView(R.id.view)
    View v_view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView(View view) {
        //5.0以上修改状态栏
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // On API 21 and above the spacer v_view gets zero height; on older versions it gets 22dp,
        // converted to pixels by PublicUtil.dip2px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams layoutParams = v_view.getLayoutParams();
            layoutParams.height = PublicUtil.dip2px(myActivity, 0);
            v_view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = v_view.getLayoutParams();
            layoutParams.height = PublicUtil.dip2px(myActivity, 22);
            v_view.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webview.getSettings().setBlockNetworkImage(true);//暂时阻塞图片加载
        webview.setBackgroundColor(myActivity.getResources().getColor(R.color.scream_bg_color));
        // The token from Okhttp.getTokenId() and the fixed user_role=2 are concatenated into the
        // query string as they are, with no URL encoding.
        webview.loadUrl("https://www.shop.example/index/mall.Mall/?token=" + Okhttp.getTokenId() + "&user_role=2");
    }

    /**
     * 网页可后退时后退并消费返回键
     *
     * @return 是否已处理返回键
     */
    @Override
    public boolean onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
            Logutil.e("webView.goBack()", "webView.goBack()");
            return true;
        }
        Logutil.e("Conversatio退出","Conversatio退出");
        return false;
    }
}
