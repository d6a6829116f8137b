/*
 * Binds the webview field of CameraMommonPorblemActivity to the view with id webview on inject,
 * and clears that field again on reset.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.webview.Html5Webview;

public class CameraMommonPorblemActivity$$ViewInjector<T extends CameraMommonPorblemActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView raises an error that quotes this field description if the layout has no
        // view with this id.
        View view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (Html5Webview) finder.castView(view, R.id.webview, "field 'webview'");
    }

    @Override
    public void reset(T target) {
        target.webview = null;
    }
}
