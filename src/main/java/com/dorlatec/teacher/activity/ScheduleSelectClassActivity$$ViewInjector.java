/*
 * Binds ScheduleSelectClassActivity's recyclerview field to the view with id recyclerview when
 * inject runs, and sets it back to null in reset.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ScheduleSelectClassActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.ScheduleSelectClassActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    // findRequiredView fails as soon as the id is missing from the source, and castView fits the
    // found view to the field's declared type.
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
