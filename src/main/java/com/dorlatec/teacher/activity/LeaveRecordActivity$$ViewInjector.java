/*
 * Binds the RecyclerView with id recyclerview into the activity's recyclerview field, failing with
 * the description if the layout lacks it, and nulls that field in reset.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class LeaveRecordActivity$$ViewInjector<T extends LeaveRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
