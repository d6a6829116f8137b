/*
 * Binds the single RecyclerView of PatriarchListActivity by id when inject runs and nulls it on
 * reset. A missing or mismatched view raises an error that names the field.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class PatriarchListActivity$$ViewInjector<T extends PatriarchListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
