/*
 * Binds TabFragment's list views: inject looks up R.id.recyclerview and R.id.refreshLayout in the
 * source and casts them to RecyclerView and SmartRefreshLayout, and reset sets both fields back to
 * null.
 */
package com.dorlatec.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlatec.teacher.R;

public class TabFragment$$ViewInjector<T extends TabFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'recyclerview'");
        // Both lookups are required; if refreshLayout is missing, inject throws after recyclerview
        // has already been assigned.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void reset(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
