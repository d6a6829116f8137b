/*
 * Binds the activity's tab strip and pager. inject looks up each required view by id in the
 * source, casts it and stores it in the target's field. reset sets both fields back to null so the
 * views can be released.
 */
package com.dorlatec.teacher.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class kaoqinListPMActivity$$ViewInjector<T extends kaoqinListPMActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
        view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    }

    @Override
    public void reset(T target) {
        target.tl = null;
        target.viewPager = null;
    }
}
