package com.zj.public_lib.ui;

/**
 * @desc 带顶部栏的二级界面基类
 */
public abstract class BaseSwipeActivity extends BaseActivity {
}
