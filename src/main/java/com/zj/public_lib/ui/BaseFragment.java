/*
 * Base for fragments. onCreateView inflates the layout from getLayoutId, binds ButterKnife fields,
 * records the host activity, then calls initView and initData in that order, so both can use bound
 * fields and myActivity. Toast and progress calls go to the host only when it is a BaseActivity.
 * The top bar helpers configure a HeaderLayout expected in the layout under common_actionbar.
 */
package com.zj.public_lib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.public_lib.R;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * @desc Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected Activity myActivity;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Injection runs before initView, so bound fields are already set when subclasses read
        // them there.
        ButterKnife.inject(this, rootView);
        myActivity = getActivity();
        initView(rootView);
        initData(savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // Subclasses that registered with EventBus are unregistered here. The check skips
        // fragments that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showToast(String text) {
        // With any other host, these calls do nothing.
        if (myActivity instanceof BaseActivity) {
            ((BaseActivity) myActivity).showToast(text);
        }
    }

    public void showProgressBar(boolean show) {
        if (myActivity instanceof BaseActivity) {
            ((BaseActivity) myActivity).showProgressBar(show);
        }
    }

    private HeaderLayout header(String title) {
        HeaderLayout headerLayout = (HeaderLayout) rootView.findViewById(R.id.common_actionbar);
        // Passing false gives the main-color background with white text, and leaves the back
        // button hidden.
        headerLayout.init(title, false);
        return headerLayout;
    }

    /** 只有标题（主页的标签页没有返回键） */
    public void initTopBarForLeft(String title) {
        header(title);
    }

    /** 标题和右侧图片 */
    public void initTopBarForRight(String title, int rightDrawable, HeaderLayout.onRightImageButtonClickListener listener) {
        header(title).setRightImage(rightDrawable, listener);
    }
}
