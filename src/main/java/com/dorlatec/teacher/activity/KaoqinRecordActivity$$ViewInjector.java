/*
 * Binds the attendance record screen's recycler view into the activity's field; reset clears it
 * again so the view is no longer held.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class KaoqinRecordActivity$$ViewInjector<T extends
		KaoqinRecordActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
		target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
	}

	@Override
	public void reset(T target) {
		target.recyclerview = null;
	}
}
