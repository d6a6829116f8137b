/*
 * Binds the video set creation screen's two text fields and its commit button to the activity.
 * inject looks up each view as required and assigns the fields, then routes button taps to commit.
 * reset nulls the field references again.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class ClassCreateVideoBookActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.ClassCreateVideoBookActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");

    view = finder.findRequiredView(source, R.id.et_video_album_name, "field 'et_video_album_name'");
    target.et_video_album_name = finder.castView(view, R.id.et_video_album_name, "field 'et_video_album_name'");

    // The button is looked up only to attach ButterKnife's debouncing click listener, which
    // ignores taps that come in quick succession; no field keeps it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View view) {
          target.commit();
        }
      });
  }

  @Override public void reset(T target) {
    target.et_content = null;
    target.et_video_album_name = null;
  }
}
