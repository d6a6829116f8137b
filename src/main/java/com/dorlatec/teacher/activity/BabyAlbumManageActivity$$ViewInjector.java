/*
 * Binds the album-management screen's views and clicks onto a BabyAlbumManageActivity instance.
 * inject looks up each view by id through the Finder, casts it into the target's matching field,
 * and routes four clicks to target methods through DebouncingOnClickListener. reset nulls the nine
 * fields again. Every lookup is required, so inject can only succeed once the layout holding all
 * these ids is in place.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class BabyAlbumManageActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyAlbumManageActivity> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for each lookup. findRequiredView fails with the quoted description
      // when an id is absent from source, so a layout missing any of these ids stops injection at
      // that point.
      View view;
      view = finder.findRequiredView(source, R.id.tv_photo, "field 'tv_photo'");
      target.tv_photo = finder.castView(view, R.id.tv_photo, "field 'tv_photo'");
      view = finder.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
      target.tv_video = finder.castView(view, R.id.tv_video, "field 'tv_video'");
      view = finder.findRequiredView(source, R.id.v_photo, "field 'v_photo'");
      // v_photo and v_video are plain View fields, so they are assigned without castView.
      target.v_photo = view;
      view = finder.findRequiredView(source, R.id.v_video, "field 'v_video'");
      target.v_video = view;
      view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'iv_head_pic'");
      target.iv_head_pic = finder.castView(view, R.id.iv_head_pic, "field 'iv_head_pic'");
      view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
      target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
      view = finder.findRequiredView(source, R.id.tv_boby_name, "field 'tv_boby_name'");
      target.tv_boby_name = finder.castView(view, R.id.tv_boby_name, "field 'tv_boby_name'");
      view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
      target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
      // This view is both a field and a click target, so its description names both uses.
      view = finder.findRequiredView(source, R.id.actionMenuBottom, "field 'actionMenuBottom' and method 'actionMenuBottom'");
      target.actionMenuBottom = finder.castView(view, R.id.actionMenuBottom, "field 'actionMenuBottom'");
      // The click is dispatched through DebouncingOnClickListener rather than a plain listener, so
      // a second tap arriving while the first is still being handled is ignored instead of
      // building a second popup.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.actionMenuBottom();
          }
        });
      // ll_finish, ll_photo_album and ll_video_record are bound for clicks only; the activity
      // keeps no field for them, so reset has nothing to clear for these three.
      view = finder.findRequiredView(source, R.id.ll_finish, "method 'll_finish'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_finish();
          }
        });
      view = finder.findRequiredView(source, R.id.ll_photo_album, "method 'll_photo_album'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_photo_album();
          }
        });
      view = finder.findRequiredView(source, R.id.ll_video_record, "method 'll_video_record'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_video_record();
          }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in inject stay attached to their views.
     */
    @Override public void reset(T target) {
      target.tv_photo = null;
      target.tv_video = null;
      target.v_photo = null;
      target.v_video = null;
      target.iv_head_pic = null;
      target.tv_class_name = null;
      target.tv_boby_name = null;
      target.tv_teacher = null;
      target.actionMenuBottom = null;
    }
  }
