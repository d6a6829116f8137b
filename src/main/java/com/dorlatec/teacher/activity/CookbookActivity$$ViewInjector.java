/*
 * Looks up three required views in the source, tv_time, tab and viewpager, casts each to its
 * field's type and stores it in the activity; reset sets all three fields back to null. The string
 * passed with each id names the field in the error ButterKnife raises when a view is missing.
 */
package com.dorlatec.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatec.teacher.R;

public class CookbookActivity$$ViewInjector<T extends CookbookActivity>
        implements ButterKnife.Injector<T> {
    public void inject(
            final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    public void reset(T target) {
        target.tv_time = null;
        target.tab = null;
        target.viewpager = null;
    }
}
