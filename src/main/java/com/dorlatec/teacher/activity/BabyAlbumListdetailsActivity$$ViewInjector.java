/*
 * For BabyAlbumListdetailsActivity, ButterKnife's inject fills recyclerview with the required
 * RecyclerView found under R.id.recyclerview in the source, and reset sets that field back to
 * null.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class BabyAlbumListdetailsActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyAlbumListdetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
