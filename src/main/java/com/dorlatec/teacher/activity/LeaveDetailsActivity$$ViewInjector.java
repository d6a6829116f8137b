/*
 * Wires LeaveDetailsActivity to its layout. inject looks up thirteen required views by id and
 * casts each into the matching field. It also attaches click listeners to the refuse and consent
 * views, which call refause() and consent(). reset nulls all thirteen fields. Each description
 * string is the text used in the error if an id is missing or its view has the wrong type.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class LeaveDetailsActivity$$ViewInjector<T extends LeaveDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, so every bound id must exist in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'tv_baby_name'");
    target.tv_baby_name = (TextView) finder.castView(view, R.id.tv_baby_name, "field 'tv_baby_name'");
    view = finder.findRequiredView(source, R.id.tv_baby_class, "field 'tv_baby_class'");
    target.tv_baby_class = (TextView) finder.castView(view, R.id.tv_baby_class, "field 'tv_baby_class'");
    view = finder.findRequiredView(source, R.id.tv_baby_teacher, "field 'tv_baby_teacher'");
    target.tv_baby_teacher = (TextView) finder.castView(view, R.id.tv_baby_teacher, "field 'tv_baby_teacher'");
    view = finder.findRequiredView(source, R.id.tv_leave_type, "field 'tv_leave_type'");
    target.tv_leave_type = (TextView) finder.castView(view, R.id.tv_leave_type, "field 'tv_leave_type'");
    view = finder.findRequiredView(source, R.id.tv_leave_persion, "field 'tv_leave_persion'");
    target.tv_leave_persion = (TextView) finder.castView(view, R.id.tv_leave_persion, "field 'tv_leave_persion'");
    view = finder.findRequiredView(source, R.id.tv_leave_persion_relation, "field 'tv_leave_persion_relation'");
    target.tv_leave_persion_relation = (TextView) finder.castView(view, R.id.tv_leave_persion_relation, "field 'tv_leave_persion_relation'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_leave_cause, "field 'tv_leave_cause'");
    target.tv_leave_cause = (TextView) finder.castView(view, R.id.tv_leave_cause, "field 'tv_leave_cause'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'refause'");
    target.tv_refuse = (TextView) finder.castView(view, R.id.tv_refuse, "field 'tv_refuse'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable step. A quick double tap therefore calls refause() only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.refause();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consent, "field 'tv_consent' and method 'consent'");
    // The listener goes on the raw view found above. The final target captured by the anonymous
    // class is the activity that consent() is called on.
    target.tv_consent = (TextView) finder.castView(view, R.id.tv_consent, "field 'tv_consent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.consent();
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
    target.tv_baby_name = null;
    target.tv_baby_class = null;
    target.tv_baby_teacher = null;
    target.tv_leave_type = null;
    target.tv_leave_persion = null;
    target.tv_leave_persion_relation = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_leave_cause = null;
    target.tv_status = null;
    target.tv_refuse = null;
    target.tv_consent = null;
  }
}
