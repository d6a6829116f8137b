/*
 * Binds HomeFragment's layout to its fields and click handlers. inject looks up each view it needs
 * by resource id in source, casts it and stores it in one of eleven fields on target. It then
 * gives seventeen more views a debouncing click listener, each of which calls the matching
 * no-argument method on target. reset nulls the eleven fields again, so inject must run before
 * those fields are read.
 */
package com.dorlatec.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

/**
 * T is bounded to HomeFragment so the injector can write that class's package-visible fields and
 * call its click methods directly, without reflection.
 */
public class HomeFragment$$ViewInjector<T extends com.dorlatec.teacher.fragment.HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object that views are looked up in, and finder decides how that lookup works for
   * source's kind. findRequiredView fails with the given description when the id is absent, so a
   * layout missing any of these ids stops injection part-way, and the fields assigned before that
   * point stay set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the field assignments keep a reference
    // to a view.
    View view;
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'banner_viewpager'");
    // castView checks the found view against the field's declared type (a ViewPager here) and
    // fails with the id and description if it does not match.
    target.banner_viewpager = finder.castView(view, R.id.banner_viewpager, "field 'banner_viewpager'");
    view = finder.findRequiredView(source, R.id.ll_bottom_small, "field 'll_bottom_small'");
    target.ll_bottom_small = finder.castView(view, R.id.ll_bottom_small, "field 'll_bottom_small'");
    view = finder.findRequiredView(source, R.id.iv_kindergarten_img, "field 'iv_kindergarten_img'");
    target.iv_kindergarten_img = finder.castView(view, R.id.iv_kindergarten_img, "field 'iv_kindergarten_img'");
    view = finder.findRequiredView(source, R.id.nv_notice, "field 'nv_notice'");
    target.nv_notice = finder.castView(view, R.id.nv_notice, "field 'nv_notice'");
    view = finder.findRequiredView(source, R.id.tv_kindergarten_name, "field 'tv_kindergarten_name'");
    target.tv_kindergarten_name = finder.castView(view, R.id.tv_kindergarten_name, "field 'tv_kindergarten_name'");
    view = finder.findRequiredView(source, R.id.tv_kindergarten_desc, "field 'tv_kindergarten_desc'");
    target.tv_kindergarten_desc = finder.castView(view, R.id.tv_kindergarten_desc, "field 'tv_kindergarten_desc'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tv_title_1'");
    target.tv_title_1 = finder.castView(view, R.id.tv_title_1, "field 'tv_title_1'");
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tv_title_2'");
    target.tv_title_2 = finder.castView(view, R.id.tv_title_2, "field 'tv_title_2'");
    view = finder.findRequiredView(source, R.id.tv_title_3, "field 'tv_title_3'");
    target.tv_title_3 = finder.castView(view, R.id.tv_title_3, "field 'tv_title_3'");
    view = finder.findRequiredView(source, R.id.tv_title_4, "field 'tv_title_4'");
    target.tv_title_4 = finder.castView(view, R.id.tv_title_4, "field 'tv_title_4'");
    view = finder.findRequiredView(source, R.id.tv_title_5, "field 'tv_title_5'");
    target.tv_title_5 = finder.castView(view, R.id.tv_title_5, "field 'tv_title_5'");
    // From here on the lookups serve click bindings rather than fields, which is why the
    // description says 'method'; these views are not stored on target.
    view = finder.findRequiredView(source, R.id.ll_message, "method 'll_message'");
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a click that
    // comes while an earlier debounced click is still being handled is dropped, and a quick double
    // tap does not open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is ignored because every handler on target takes no arguments.
          target.ll_message();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_camera_listener, "method 'll_camera_listener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_camera_listener();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_salary, "method 'll_salary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_salary();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_baby_album, "method 'll_baby_album'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_baby_album();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_class_album, "method 'll_class_album'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_class_album();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_recipe, "method 'll_recipe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_recipe();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_morning_check, "method 'll_morning_check'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_morning_check();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_class_schedule, "method 'll_class_schedule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_class_schedule();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_vacate, "method 'll_vacate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_vacate();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_job, "method 'll_job'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_job();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_more, "method 'll_more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_more();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_kindergarten, "method 'rl_kindergarten'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_kindergarten();
        }
      });
    // The five article tiles follow the same pattern, and each calls its own handler on target.
    view = finder.findRequiredView(source, R.id.rl_article_1, "method 'rl_article_1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_article_1();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_article_2, "method 'rl_article_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_article_2();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_article_3, "method 'rl_article_3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_article_3();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_article_4, "method 'rl_article_4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_article_4();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_article_5, "method 'rl_article_5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_article_5();
        }
      });
  }

  /**
   * Only the eleven view fields are cleared, which drops the fragment's references to the old view
   * tree; the click listeners set in inject stay attached to those views.
   */
  @Override public void reset(T target) {
    target.banner_viewpager = null;
    target.ll_bottom_small = null;
    target.iv_kindergarten_img = null;
    target.nv_notice = null;
    target.tv_kindergarten_name = null;
    target.tv_kindergarten_desc = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.tv_title_4 = null;
    target.tv_title_5 = null;
  }
}
