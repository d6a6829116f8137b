/*
 * Binds CameraSelectClassActivity's recyclerview field to the view with id recyclerview on inject,
 * raising an error that names the field if the layout lacks it, and clears the field on reset.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class CameraSelectClassActivity$$ViewInjector<T extends CameraSelectClassActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
