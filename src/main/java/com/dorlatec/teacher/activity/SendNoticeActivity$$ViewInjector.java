/*
 * Binds the notice-sending screen's layout views to the fields of a SendNoticeActivity and
 * attaches its click handlers, using ButterKnife's Finder. inject looks up each id in source,
 * casts the view to the field's type and stores it on the target. It then gives the five selector
 * rows and the submit button click listeners that call the matching handler methods on the target.
 * inject has to run before the activity reads any of these fields. reset clears the field
 * references again.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

/**
 * Typed on T extends SendNoticeActivity, so the same injector also serves subclasses that inherit
 * these fields and handler methods.
 */
public class SendNoticeActivity$$ViewInjector<T extends SendNoticeActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for each id, and target receives the views. The quoted text in
   * each call names the field or method in the error that findRequiredView raises when an id is
   * absent from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = (EditText) finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.tv_notice_type, "field 'tv_notice_type'");
    target.tv_notice_type = (TextView) finder.castView(view, R.id.tv_notice_type, "field 'tv_notice_type'");
    view = finder.findRequiredView(source, R.id.iv_type_arrows, "field 'iv_type_arrows'");
    target.iv_type_arrows = (ImageView) finder.castView(view, R.id.iv_type_arrows, "field 'iv_type_arrows'");
    view = finder.findRequiredView(source, R.id.tv_object_value, "field 'tv_object_value'");
    target.tv_object_value = (TextView) finder.castView(view, R.id.tv_object_value, "field 'tv_object_value'");
    view = finder.findRequiredView(source, R.id.iv_object_arrows, "field 'iv_object_arrows'");
    target.iv_object_arrows = (ImageView) finder.castView(view, R.id.iv_object_arrows, "field 'iv_object_arrows'");
    view = finder.findRequiredView(source, R.id.tv_class_value, "field 'tv_class_value'");
    target.tv_class_value = (TextView) finder.castView(view, R.id.tv_class_value, "field 'tv_class_value'");
    view = finder.findRequiredView(source, R.id.iv_class_arrows, "field 'iv_class_arrows'");
    target.iv_class_arrows = (ImageView) finder.castView(view, R.id.iv_class_arrows, "field 'iv_class_arrows'");
    view = finder.findRequiredView(source, R.id.tv_student_value, "field 'tv_student_value'");
    target.tv_student_value = (TextView) finder.castView(view, R.id.tv_student_value, "field 'tv_student_value'");
    view = finder.findRequiredView(source, R.id.iv_student_arrows, "field 'iv_student_arrows'");
    target.iv_student_arrows = (ImageView) finder.castView(view, R.id.iv_student_arrows, "field 'iv_student_arrows'");
    view = finder.findRequiredView(source, R.id.tv_teacher_value, "field 'tv_teacher_value'");
    target.tv_teacher_value = (TextView) finder.castView(view, R.id.tv_teacher_value, "field 'tv_teacher_value'");
    view = finder.findRequiredView(source, R.id.iv_teacher_arrows, "field 'iv_teacher_arrows'");
    target.iv_teacher_arrows = (ImageView) finder.castView(view, R.id.iv_teacher_arrows, "field 'iv_teacher_arrows'");
    // The three divider views are stored without a cast because their fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.v_class, "field 'v_class'");
    target.v_class = view;
    view = finder.findRequiredView(source, R.id.v_student, "field 'v_student'");
    target.v_student = view;
    view = finder.findRequiredView(source, R.id.v_teacher, "field 'v_teacher'");
    target.v_teacher = view;
    // The description names both a field and a method because this row is stored on the target and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_notice_type, "field 'll_notice_type' and method 'll_notice_type'");
    target.ll_notice_type = (RelativeLayout) finder.castView(view, R.id.ll_notice_type, "field 'll_notice_type'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // rapid double tap opens the dropdown handling only once; the clicked view p0 is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_notice_type();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_object_type, "field 'll_object_type' and method 'll_object_type'");
    target.ll_object_type = (RelativeLayout) finder.castView(view, R.id.ll_object_type, "field 'll_object_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_object_type();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_student, "field 'll_student' and method 'll_student'");
    target.ll_student = (RelativeLayout) finder.castView(view, R.id.ll_student, "field 'll_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_student();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_class, "field 'll_class' and method 'll_class'");
    target.ll_class = (RelativeLayout) finder.castView(view, R.id.ll_class, "field 'll_class'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_class();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'll_teacher' and method 'll_teacher'");
    target.ll_teacher = (RelativeLayout) finder.castView(view, R.id.ll_teacher, "field 'll_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_teacher();
      }
    });
    // The submit view is looked up only to attach the commit handler and is not stored in any
    // field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submint, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.et_content = null;
    target.et_title = null;
    target.tv_notice_type = null;
    target.iv_type_arrows = null;
    target.tv_object_value = null;
    target.iv_object_arrows = null;
    target.tv_class_value = null;
    target.iv_class_arrows = null;
    target.tv_student_value = null;
    target.iv_student_arrows = null;
    target.tv_teacher_value = null;
    target.iv_teacher_arrows = null;
    target.v_class = null;
    target.v_student = null;
    target.v_teacher = null;
    target.ll_notice_type = null;
    target.ll_object_type = null;
    target.ll_student = null;
    target.ll_class = null;
    target.ll_teacher = null;
  }
}
