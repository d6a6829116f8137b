/*
 * Binds CameraManageActivity's header image, class-name label, binding-status label and device
 * list into its fields. Taps on the back row go to ll_finish and taps on the class-video row go to
 * ll_class_video, each through a debouncing listener. reset nulls only the four view fields; the
 * two click listeners stay attached to their views.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class CameraManageActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.CameraManageActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'iv_head_pic'");
    target.iv_head_pic = finder.castView(view, R.id.iv_head_pic, "field 'iv_head_pic'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // findRequiredView fails when an ID is missing, so the layout must contain both clickable rows
    // as well as the four bound views.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'll_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_finish();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_class_video, "method 'll_class_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_class_video();
      }
    });
  }

  @Override public void reset(T target) {
    target.iv_head_pic = null;
    target.tv_class_name = null;
    target.tv_status = null;
    target.recyclerview = null;
  }
}
