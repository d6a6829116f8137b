/*
 * Binds the single RecyclerView field of a MiClassStudentActivity by resource id and clears it on
 * reset. A layout without that id makes inject fail at binding time, before initData uses the
 * field.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class MiClassStudentActivity$$ViewInjector<T extends MiClassStudentActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override public void reset(T target) {
        target.recyclerview = null;
    }
}
