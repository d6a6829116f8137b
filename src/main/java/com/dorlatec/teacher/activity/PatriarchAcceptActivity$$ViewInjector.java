/*
 * Binds the twelve views of PatriarchAcceptActivity's screen into its fields by resource id and
 * wires three of them to click handlers on the activity; reset clears those fields again. inject
 * must run once the activity's layout is in place, because every lookup is required: ButterKnife's
 * finder raises an error that quotes the description string when an id is missing or when castView
 * meets a view of another type. Clicks go through ButterKnife's debouncing listener, so a second
 * rapid click is ignored.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class PatriarchAcceptActivity$$ViewInjector<T extends PatriarchAcceptActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast in two steps. The description string only appears in the
    // error if one of them fails.
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_baby_name, "field 'tv_baby_name'");
    target.tv_baby_name = (TextView) finder.castView(view, R.id.tv_baby_name, "field 'tv_baby_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_student_num, "field 'tv_student_num'");
    target.tv_student_num = (TextView) finder.castView(view, R.id.tv_student_num, "field 'tv_student_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
    target.tv_relation = (TextView) finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
    // This view is both a field and a click target, so the description names both. The listener is
    // attached to the view already found rather than looked up again.
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // A tap on the phone number calls phone() on the activity, which checks the call permission
    // before showing the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.phone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_stytem_student_num, "field 'tv_stytem_student_num'");
    target.tv_stytem_student_num = (TextView) finder.castView(view, R.id.tv_stytem_student_num, "field 'tv_stytem_student_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = (TextView) finder.castView(view, R.id.tv_result, "field 'tv_result'");
    // The consent and refuse views each forward their clicks to the activity method of the same
    // name, which posts the decision to the server.
    view = (View) finder.findRequiredView(source, R.id.tv_consent, "field 'tv_consent' and method 'tv_consent'");
    target.tv_consent = (TextView) finder.castView(view, R.id.tv_consent, "field 'tv_consent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_consent();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'tv_refuse'");
    target.tv_refuse = (TextView) finder.castView(view, R.id.tv_refuse, "field 'tv_refuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_refuse();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = (ImageView) finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
  }

  /**
   * Nulls every field set in inject so the activity holds no view references after unbinding. The
   * click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_baby_name = null;
    target.tv_student_num = null;
    target.tv_relation = null;
    target.tv_phone = null;
    target.tv_stytem_student_num = null;
    target.tv_result = null;
    target.tv_consent = null;
    target.tv_refuse = null;
    target.iv_status = null;
    target.et_content = null;
  }
}
