/*
 * Binds and clears AboutUsActivity's version text view for ButterKnife: inject looks up
 * R.id.tv_version in the given source and casts it into tv_version, and reset sets that field back
 * to null.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class AboutUsActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = (TextView) finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override public void reset(T target) {
    target.tv_version = null;
  }
}
