/*
 * Binds the view with id webview, cast to Html5Webview, into the activity's webview field, and
 * clears that field in reset. findRequiredView fails with the given description if the layout
 * lacks that id.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.webview.Html5Webview;

public class KindergartenInfoActivity$$ViewInjector<T extends KindergartenInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (Html5Webview) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webview = null;
  }
}
