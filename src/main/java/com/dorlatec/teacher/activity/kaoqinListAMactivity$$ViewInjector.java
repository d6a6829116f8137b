/*
 * Binds the TabLayout and ViewPager from the kaoqinListAMactivity layout into the activity's
 * fields and nulls them again on reset.
 */
package com.dorlatec.teacher.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class kaoqinListAMactivity$$ViewInjector<T extends com.dorlatec.teacher.activity.kaoqinListAMactivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl, "field 'tl'");
    // The layout id vp is stored in the field named viewPager.
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.tl = null;
    target.viewPager = null;
  }
}
