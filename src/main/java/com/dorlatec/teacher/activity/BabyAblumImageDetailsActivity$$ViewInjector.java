/*
 * Connects the views of BabyAblumImageDetailsActivity through ButterKnife. inject finds
 * R.id.tv_file_name and R.id.view_pager in the source and casts them to TextView and
 * HackyViewPager for tv_file_name and viewPager. reset clears both fields so the activity no
 * longer holds the views.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.view.HackyViewPager;

public class BabyAblumImageDetailsActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyAblumImageDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
    target.tv_file_name = (TextView) finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (HackyViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.tv_file_name = null;
    target.viewPager = null;
  }
}
