/*
 * Binds the view with id recyclerview from the given source into the activity's recyclerview field
 * in inject, and clears that field again in reset so the activity no longer holds the view.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class ContactSelectClassActivity$$ViewInjector<T extends ContactSelectClassActivity>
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
