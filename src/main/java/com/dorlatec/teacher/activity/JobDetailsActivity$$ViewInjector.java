/*
 * Looks up JobDetailsActivity's picture list and its title, time and content text views by id and
 * assigns them to its fields. reset sets the same four fields back to null.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollListView;

public class JobDetailsActivity$$ViewInjector<T extends JobDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail with the field named in
    // its message, and castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_title = null;
  }
}
