/*
 * Binds the student grid's RecyclerView to the activity's recyclerview field in inject, failing at
 * binding time if the layout lacks that id. reset clears the field so the activity drops the view
 * reference.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class ClassStudentActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.ClassStudentActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
