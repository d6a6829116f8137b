/*
 * Binds the views of MeFragment's layout into the target's fields and routes their clicks to the
 * target's methods. inject must run once the target's view hierarchy exists, since every lookup
 * here is required. reset then clears the field references so the fragment no longer holds its
 * views.
 */
package com.dorlatec.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollListView;

public class MeFragment$$ViewInjector<T extends MeFragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent from source, putting the quoted description
		// in the message. castView then fails the same way if the view's type does not match the
		// field.
		view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'iv_head_pic'");
		target.iv_head_pic = finder.castView(view, R.id.iv_head_pic, "field 'iv_head_pic'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		// Each handler is a ButterKnife DebouncingOnClickListener, which drops a click that
		// arrives before the previous click has been re-enabled on the next main-loop pass, so a
		// quick double tap starts only one screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.tv_name();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job' and method 'tv_job'");
		target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.tv_job();
			}
		});
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		// From here on the ids bind only click methods and have no field, which is why reset does
		// not touch them.
		view = finder.findRequiredView(source, R.id.rl_head, "method 'rl_head'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.rl_head();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_persion, "method 'll_persion'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.ll_persion();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_kid_problem, "method 'll_kid_problem'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.ll_kid_problem();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_send_notice, "method 'll_send_notice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.ll_send_notice();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_patriarch, "method 'll_patriarch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.ll_patriarch();
			}
		});
	}

	@Override
	public void reset(T target) {
		// Only the five fields are nulled; the click listeners set in inject stay attached to the
		// views.
		target.iv_head_pic = null;
		target.tv_name = null;
		target.tv_job = null;
		target.listview = null;
		target.refreshLayout = null;
	}
}
