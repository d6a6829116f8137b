/*
 * Binds GuideActivity's pager and start-button fields to the views with matching ids, and sets
 * both fields back to null on reset.
 */
package com.dorlatec.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, and castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.viewpager_guide, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_guide, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.tv_start = null;
  }
}
