/*
 * Binds PublicCameraActivity's recycler view field to its layout view, and clears that field in
 * reset().
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class PublicCameraActivity$$ViewInjector<T extends PublicCameraActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    // Only the field reference is cleared; the view itself is untouched.
    target.recyclerview = null;
  }
}
