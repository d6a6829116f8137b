/*
 * Binds MorningClassStatusActivity's tab bar and pager through ButterKnife. inject looks up the
 * required views with ids tl and vp and assigns them to the activity's tl and viewPager fields.
 * reset sets both fields back to null.
 */
package com.dorlatec.teacher.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class MorningClassStatusActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.MorningClassStatusActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
        view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    }

    @Override public void reset(T target) {
        target.tl = null;
        target.viewPager = null;
    }
}
