/*
 * Binds the video list activity's views once its layout exists. inject finds the recycler view and
 * the floating image by id and stores both in the activity's fields. It also makes that same image
 * call actionMenuBottom through a debouncing listener. reset nulls both fields.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class ClassVideoListActivity$$ViewInjector<T extends ClassVideoListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // One required lookup serves both the field and the click binding, so this id must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.actionMenuBottom, "field 'actionMenuBottom' and method 'actionMenuBottom'");
    target.actionMenuBottom = finder.castView(view, R.id.actionMenuBottom, "field 'actionMenuBottom'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.actionMenuBottom();
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.actionMenuBottom = null;
  }
}
