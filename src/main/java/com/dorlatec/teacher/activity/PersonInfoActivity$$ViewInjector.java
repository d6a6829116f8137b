/*
 * Binds PersonInfoActivity's job, name and mobile text views and its avatar image to the layout,
 * and wires two click handlers. The avatar tap goes to head() and the mobile-update row goes to
 * ll_update_moble(). reset() later releases the bound fields.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class PersonInfoActivity$$ViewInjector<T extends PersonInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the injection when the id is missing from the layout. The quoted
    // description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.et_job, "field 'et_job'");
    target.et_job = finder.castView(view, R.id.et_job, "field 'et_job'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_moblie, "field 'et_moblie'");
    target.et_moblie = finder.castView(view, R.id.et_moblie, "field 'et_moblie'");
    // This view is both stored in a field and given a click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.head();
      }
    });
    // This row is only looked up for its click listener and has no field, so reset() has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_update_moble, "method 'll_update_moble'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_update_moble();
      }
    });
  }

  /**
   * Only the view references are nulled; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.et_job = null;
    target.et_name = null;
    target.et_moblie = null;
    target.iv_head = null;
  }
}
