/*
 * Binds the seven annotated views of StudentInfoActivity by id and routes taps on the parent and
 * phone rows to rl_patriarch() and rl_phone(). Each lookup goes through findRequiredView, which
 * fails if the layout lacks that id. Each click goes through a debouncing listener, so a rapid
 * second tap is dropped.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class StudentInfoActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.StudentInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = (View) finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = (TextView) finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = (View) finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = (TextView) finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_class_director, "field 'tv_class_director'");
    target.tv_class_director = (TextView) finder.castView(view, R.id.tv_class_director, "field 'tv_class_director'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The two rows are looked up only to receive click listeners; they are not kept in fields.
    view = (View) finder.findRequiredView(source, R.id.rl_patriarch, "method 'rl_patriarch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can call the activity's handler on each tap.
          target.rl_patriarch();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_phone, "method 'rl_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_phone();
        }
      });
  }

  /**
   * Only the view fields are cleared. Listeners already set on the two rows stay attached to them.
   */
  @Override public void reset(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_class_name = null;
    target.tv_class_director = null;
    target.tv_phone = null;
  }
}
