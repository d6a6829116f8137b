/*
 * Lets ButterKnife attach the Html5Webview with id R.id.webview to ArticleDetailsActivity's
 * webview field on inject, failing inside findRequiredView if the view is absent, and detach it
 * again on reset.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.webview.Html5Webview;

public class ArticleDetailsActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.ArticleDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (Html5Webview) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webview = null;
  }
}
