/*
 * Binds the views of the screen for changing the login phone number into the activity's fields and
 * wires two debounced click handlers: one requests a verification code and one submits the change.
 * inject looks up each view by id, casts it into its field, and attaches a listener to the code
 * view it has just found. reset clears the four view fields afterwards.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class UpdateNumberActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.UpdateNumberActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs in a fixed order: each findRequiredView result is either stored in a field or given a
   * listener before the next lookup overwrites the local view variable.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.et_new_mobile, "field 'et_new_mobile'");
    target.et_new_mobile = finder.castView(view, R.id.et_new_mobile, "field 'et_new_mobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The same tv_code view is both stored in a field and made clickable, so the description names
    // both the field and the code method.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.code();
        }
      });
    // The submit view is not kept in any field; it only receives a listener that calls tv_submint.
    view = finder.findRequiredView(source, R.id.tv_submint, "method 'tv_submint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_submint();
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tv_mobile = null;
    target.et_new_mobile = null;
    target.et_code = null;
    target.tv_code = null;
  }
}
