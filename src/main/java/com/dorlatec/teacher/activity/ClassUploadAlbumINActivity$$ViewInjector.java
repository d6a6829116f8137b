/*
 * Binds the upload activity's views once its layout exists. inject looks up the picture grid and
 * the album-name text by id, casts them into the activity's fields, and sends clicks on the commit
 * button to commit through a debouncing listener. reset nulls both fields again.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollGridView;

public class ClassUploadAlbumINActivity$$ViewInjector<T extends ClassUploadAlbumINActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.tv_album_name, "field 'tv_album_name'");
    target.tv_album_name = finder.castView(view, R.id.tv_album_name, "field 'tv_album_name'");
    // The button is looked up only to attach the listener and is kept in no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    ((View) view).setOnClickListener(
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
    target.tv_album_name = null;
  }
}
