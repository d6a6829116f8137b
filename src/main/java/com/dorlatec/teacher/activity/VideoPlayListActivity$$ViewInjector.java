/*
 * Binds three views from the VideoPlayListActivity layout into the activity's fields and routes
 * clicks on the bottom action button to the activity's actionMenuBottom method. reset clears the
 * same three fields.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class VideoPlayListActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.VideoPlayListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.list_item_recycler, "field 'listItemRecycler'");
    target.listItemRecycler = finder.castView(view, R.id.list_item_recycler, "field 'listItemRecycler'");
    view = finder.findRequiredView(source, R.id.video_full_container, "field 'videoFullContainer'");
    target.videoFullContainer = finder.castView(view, R.id.video_full_container, "field 'videoFullContainer'");
    // One view backs both a field and a click method, so the description names both.
    view = finder.findRequiredView(source, R.id.actionMenuBottom, "field 'actionMenuBottom' and method 'actionMenuBottom'");
    target.actionMenuBottom = finder.castView(view, R.id.actionMenuBottom, "field 'actionMenuBottom'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap
    // opens one popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.actionMenuBottom();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listener stays attached to the view itself.
   */
  @Override public void reset(T target) {
    target.listItemRecycler = null;
    target.videoFullContainer = null;
    target.actionMenuBottom = null;
  }
}
