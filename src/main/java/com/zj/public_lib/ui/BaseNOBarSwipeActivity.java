package com.zj.public_lib.ui;

/**
 * @desc 没有顶部栏的二级界面基类，布局自带返回键
 */
public abstract class BaseNOBarSwipeActivity extends BaseActivity {
}
