/*
 * Binds ArticleListActivity's tab strip and pager for ButterKnife: inject looks up R.id.tl into tl
 * and R.id.vp into viewPager, each required and cast to its widget type, and reset sets both
 * fields back to null.
 */
package com.dorlatec.teacher.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class ArticleListActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.ArticleListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = (TabLayout) finder.castView(view, R.id.tl, "field 'tl'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.tl = null;
    target.viewPager = null;
  }
}
