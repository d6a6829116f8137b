/*
 * Binds ShoppingFragment's views: inject stores R.id.webview, cast to ShoppingWebview, in webview
 * and R.id.view in v_view, and reset sets both fields back to null.
 */
package com.dorlatec.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.webview.ShoppingWebview;

public class ShoppingFragment$$ViewInjector<T extends ShoppingFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is missing from the source, and its message names
        // the field being bound.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.<ShoppingWebview>castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.view, "field 'v_view'");
        target.v_view = view;
    }

    @Override public void reset(T target) {
        target.webview = null;
        target.v_view = null;
    }
}
