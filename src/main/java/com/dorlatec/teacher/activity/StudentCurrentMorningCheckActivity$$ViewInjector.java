/*
 * Binds the annotated RecyclerView field of StudentCurrentMorningCheckActivity to its layout view
 * by id.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class StudentCurrentMorningCheckActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.StudentCurrentMorningCheckActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    // Clears the reference so the activity no longer holds the list view after unbinding.
    target.recyclerview = null;
  }
}
