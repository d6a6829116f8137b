/*
 * Connects the album upload screen's picture grid, description field and album name field to the
 * activity, and routes taps on the commit button to commit; reset nulls the three field
 * references. Each view is looked up as required, so a layout missing one of these ids fails at
 * binding time rather than later.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class ClassUploadAlbumActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.ClassUploadAlbumActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");

    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");

    view = finder.findRequiredView(source, R.id.et_album_name, "field 'et_album_name'");
    target.et_album_name = finder.castView(view, R.id.et_album_name, "field 'et_album_name'");

    // The button gets only a debouncing click listener and is not kept in any field.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View view) {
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
