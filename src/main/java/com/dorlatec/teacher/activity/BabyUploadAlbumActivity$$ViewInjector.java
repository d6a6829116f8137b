/*
 * Binds three views of the upload screen by id to the target activity's fields and wires the
 * commit button to the activity's commit method through a debouncing click listener. The quoted
 * descriptions name the field or method in the error raised when a required view is missing. reset
 * nulls only the three fields; the button's listener stays on the view.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollGridView;

public class BabyUploadAlbumActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyUploadAlbumActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_album_name, "field 'et_album_name'");
    target.et_album_name = finder.castView(view, R.id.et_album_name, "field 'et_album_name'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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
