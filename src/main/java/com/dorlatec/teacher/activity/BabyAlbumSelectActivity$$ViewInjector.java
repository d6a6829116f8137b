/*
 * Binds the RecyclerView with id recyclerview into the recyclerview field of a
 * BabyAlbumSelectActivity, failing when the layout lacks that id; reset clears the field again.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class BabyAlbumSelectActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyAlbumSelectActivity> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
      target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override public void reset(T target) {
      target.recyclerview = null;
    }
  }
