/*
 * Binds FileVideoPlayActivity's video player, title text, progress overlay and circular progress
 * bar to their layout views. Taps on the close area go to ll_finish() and taps on the submit view
 * go to tv_submint(). Every view here is looked up as required, so injection fails if the layout
 * lacks one.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.view.KbWithWordsCircleProgressBar;

public class FileVideoPlayActivity$$ViewInjector<T extends FileVideoPlayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jc_video, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.jc_video, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_circle_progress, "field 'fl_circle_progress'");
    target.fl_circle_progress = finder.castView(view, R.id.fl_circle_progress, "field 'fl_circle_progress'");
    view = finder.findRequiredView(source, R.id.circle_progress, "field 'circle_progress'");
    target.circle_progress = finder.castView(view, R.id.circle_progress, "field 'circle_progress'");
    // Both click targets get debouncing listeners, which ignore further taps that arrive in quick
    // succession.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'll_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.ll_finish();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submint, "method 'tv_submint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.tv_submint();
      }
    });
  }

  /**
   * Only the four field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.videoPlayer = null;
    target.tv_title = null;
    target.fl_circle_progress = null;
    target.circle_progress = null;
  }
}
