/*
 * Binds SendJobActivity's picture grid and its title and content fields by id, and wires the
 * bt_commit button to target.commit(). reset nulls only the three fields and leaves the click
 * listener on the button.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.zj.public_lib.view.ScrollGridView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SendJobActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.SendJobActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at once if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // The debouncing listener drops rapid repeat clicks, so one tap runs commit at most once
    // before clicks are re-enabled.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
  }

  @Override public void reset(T target) {
    target.gv_pic = null;
    target.et_content = null;
    target.et_title = null;
  }
}
