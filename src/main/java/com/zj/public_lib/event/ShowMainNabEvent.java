/*
 * Event carrying one flag, set at construction, that says whether to show the main bottom
 * navigation.
 */
package com.zj.public_lib.event;

/**
 * 显示或隐藏主页底部导航的事件
 */
public class ShowMainNabEvent {
    private boolean show;

    public ShowMainNabEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
