/*
 * Binds the album grid screen's single RecyclerView by id into target.recyclerview during inject
 * and sets it back to null in reset; inject must run before the activity uses the field.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class ClassAlbumListdetailsActivity$$ViewInjector<T extends ClassAlbumListdetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
