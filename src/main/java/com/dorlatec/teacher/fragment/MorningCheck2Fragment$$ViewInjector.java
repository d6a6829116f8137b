/*
 * Binds the two views of a MorningCheck2Fragment to its fields through ButterKnife. inject looks
 * up the list and the refresh layout by id and casts each one, and reset sets both fields back to
 * null.
 */
package com.dorlatec.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlatec.teacher.R;

public class MorningCheck2Fragment$$ViewInjector<T extends MorningCheck2Fragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not in the
        // inflated layout, so both views must exist there.
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    public void reset(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
