/*
 * Binds the layout view with id recyclerview to the target fragment's recyclerview field on
 * inject, failing if that view is absent, and nulls the field on reset.
 */
package com.dorlatec.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class Leave1Fragment$$ViewInjector<T extends Leave1Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
