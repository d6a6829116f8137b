/*
 * Binds the activity's layout views to its annotated fields and routes taps on the commit button
 * to its commit method. inject runs once the layout is set, and reset later clears the three field
 * references.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollGridView;

public class UploadVideoOneActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.UploadVideoOneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails during injection
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_album_name, "field 'et_album_name'");
    target.et_album_name = finder.castView(view, R.id.et_album_name, "field 'et_album_name'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    // The debouncing listener drops taps that arrive in quick succession, so one press calls
    // commit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
  }

  @Override public void reset(T target) {
    target.gv_pic = null;
    target.et_content = null;
    target.et_album_name = null;
  }
}
