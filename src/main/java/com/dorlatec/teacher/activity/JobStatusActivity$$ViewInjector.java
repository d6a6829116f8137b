/*
 * Binds the job status screen's views into the activity's fields and wires the send button's
 * clicks to the activity's bt_send_job method; reset undoes the field bindings. inject has to run
 * after the layout is inflated, because each view is looked up by id in source. If an id is
 * missing, findRequiredView throws with the quoted field or method name in its message.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollListView;

public class JobStatusActivity$$ViewInjector<T extends
		JobStatusActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
		target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
		target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.ll_no_job, "field 'll_no_job'");
		target.ll_no_job = finder.castView(view, R.id.ll_no_job, "field 'll_no_job'");
		view = finder.findRequiredView(source, R.id.ll_yet_job, "field 'll_yet_job'");
		target.ll_yet_job = finder.castView(view, R.id.ll_yet_job, "field 'll_yet_job'");
		// The send button is never stored in a field, only given a listener, so reset has nothing
		// to null for it. DebouncingOnClickListener ignores taps that arrive too soon after the
		// previous one, so fast repeated taps do not open the send screen several times.
		view = finder.findRequiredView(source, R.id.bt_send_job, "method 'bt_send_job'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(

							android.view.View p0) {
						target.bt_send_job();
					}
				});
	}

	/**
	 * Nulls each field set in inject so the activity no longer holds the views; the button's click
	 * listener stays attached.
	 */
	@Override
	public void reset(T target) {
		target.listview = null;
		target.tv_content = null;
		target.tv_time = null;
		target.tv_title = null;
		target.ll_no_job = null;
		target.ll_yet_job = null;
	}
}
