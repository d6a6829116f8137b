/*
 * Finds the required view R.id.recyclerview in the source and stores it, cast to RecyclerView, in
 * the fragment's recyclerview field; ButterKnife's finder throws if that view is absent.
 */
package com.dorlatec.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class ClassKaoqin2Fragment$$ViewInjector<T extends com.dorlatec.teacher.fragment.ClassKaoqin2Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    // Dropping the reference lets the fragment hold no view once ButterKnife resets it.
    target.recyclerview = null;
  }
}
