/*
 * Binds the video page's title label and review list by ID into the activity's fields during
 * inject. findRequiredView fails if either view is absent from the layout. reset clears both
 * fields.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class BabyVideoPlayActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyVideoPlayActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.recyclerview = null;
  }
}
