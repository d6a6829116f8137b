/*
 * Binds the help article screen's web view into the activity's field; reset clears it again so the
 * view is no longer held.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.webview.Html5Webview;

public class KidCommonProblemsActivity$$ViewInjector<T extends
		KidCommonProblemsActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = finder.castView(view, R.id.webview, "field 'webview'");
	}

	@Override
	public void reset(T target) {
		target.webview = null;
	}
}
