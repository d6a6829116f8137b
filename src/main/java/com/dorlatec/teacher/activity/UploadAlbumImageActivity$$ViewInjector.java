/*
 * Binds the album upload screen's image grid and two text inputs into the activity's fields and
 * attaches a debounced listener that calls commit to the submit button. reset nulls the three
 * fields again.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollGridView;

public class UploadAlbumImageActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.UploadAlbumImageActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required view is found by id and cast into its field. The commit button is only looked up
   * so it can receive a listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_album_name, "field 'et_album_name'");
    target.et_album_name = finder.castView(view, R.id.et_album_name, "field 'et_album_name'");
    // No field holds the button; only its listener keeps a reference to the target.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
  }

  /**
   * The listener on the commit button is not removed; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.gv_pic = null;
    target.et_content = null;
    target.et_album_name = null;
  }
}
