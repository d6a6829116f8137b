/*
 * Binds the upload activity's views once its layout is inflated. inject looks up the picture grid
 * and the album-name label by ID, casts them into the target's fields, and wires the commit button
 * to target.commit. reset nulls both fields so the activity stops holding those views.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollGridView;

public class BabyUploadAlbumINActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyUploadAlbumINActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.tv_album_name, "field 'tv_album_name'");
    target.tv_album_name = finder.castView(view, R.id.tv_album_name, "field 'tv_album_name'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    // The debouncing listener filters quick repeated taps before they reach commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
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
