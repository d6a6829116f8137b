/*
 * Looks up the required recyclerview view in the source, casts it and stores it in the activity's
 * recyclerview field during inject; reset sets that field back to null, dropping the reference.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class ContactSelectStudentActivity$$ViewInjector<T extends ContactSelectStudentActivity>
        implements ButterKnife.Injector<T> {
    public void inject(
            final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    public void reset(T target) {
        target.recyclerview = null;
    }
}
