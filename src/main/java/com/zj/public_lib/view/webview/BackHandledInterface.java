/*
 * Contract for a host activity to be told which WebBackHandledFragment should receive back presses
 * first.
 */
package com.zj.public_lib.view.webview;

/**
 * @desc 宿主界面记下当前的网页Fragment，返回键先交给它
 */
public interface BackHandledInterface {
    void setSelectedFragment(WebBackHandledFragment selectedFragment);
}
