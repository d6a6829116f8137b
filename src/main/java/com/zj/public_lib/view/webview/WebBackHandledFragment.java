/*
 * Fragment that registers itself with a BackHandledInterface host on every start, so the host
 * holds the most recently started one. Subclasses return true from onBackPressed when they have
 * handled the press.
 */
package com.zj.public_lib.view.webview;

import com.zj.public_lib.ui.BaseFragment;

/**
 * @desc 先处理返回键的网页Fragment
 */
public abstract class WebBackHandledFragment extends BaseFragment {

    /** 返回true表示已处理 */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }
}
