/*
 * Binds the RecyclerView and SmartRefreshLayout fields of a MessageListActivity by resource id,
 * and reset clears both so the activity stops referencing them. inject must run before initData
 * configures these views.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class MessageListActivity$$ViewInjector<T extends MessageListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void reset(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
