/*
 * Binds MorningCheckSelectClassActivity's list through ButterKnife. inject finds the required view
 * with id recyclerview in the given source and stores it in the activity's recyclerview field.
 * reset sets that field back to null.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class MorningCheckSelectClassActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.MorningCheckSelectClassActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override public void reset(T target) {
        target.recyclerview = null;
    }
}
