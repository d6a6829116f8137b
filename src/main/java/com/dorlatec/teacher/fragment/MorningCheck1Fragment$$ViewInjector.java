/*
 * Binds the recycler view and the refresh layout of MorningCheck1Fragment's layout into its
 * fields, and throws if either id is missing or has the wrong type. reset nulls both so the
 * fragment drops its view references.
 */
package com.dorlatec.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlatec.teacher.R;

public class MorningCheck1Fragment$$ViewInjector<T extends MorningCheck1Fragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
		target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
	}

	@Override
	public void reset(T target) {
		target.recyclerview = null;
		target.refreshLayout = null;
	}
}
