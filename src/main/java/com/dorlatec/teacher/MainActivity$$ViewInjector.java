/*
 * Binds MainActivity's annotated view fields and click handlers to the inflated layout, for
 * ButterKnife to call through its Injector interface. inject looks up each view by id, casts it to
 * the field's declared type and stores it on the activity. For the four bottom tab views it also
 * installs a click listener that forwards to the activity method of the same name. reset nulls
 * each field that inject set and leaves the listeners on the views.
 */
package com.dorlatec.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the target type, so the same field assignments and method calls compile against
 * MainActivity or any subclass of it.
 */
public class MainActivity$$ViewInjector<T extends com.dorlatec.teacher.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how views are located inside source, and target receives the results.
   * Lookups run in field order and stop at the first failure, because findRequiredView and
   * castView throw instead of returning null and put the quoted description into the error text.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this view feeds both; the same view
    // reference is then reused for setOnClickListener.
    view = finder.findRequiredView(source, R.id.main_title1_l0, "field 'main_title1_l0' and method 'main_title1_l0'");
    target.main_title1_l0 = (LinearLayout) finder.castView(view, R.id.main_title1_l0, "field 'main_title1_l0'");
    // The listener captures target, so a click that arrives after reset still calls the activity
    // method. Clicks in quick succession are filtered by ButterKnife's debouncing base class.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.main_title1_l0();
        }
      });
    view = finder.findRequiredView(source, R.id.main_title1_ll, "field 'main_title1_ll' and method 'main_title1_ll'");
    target.main_title1_ll = (LinearLayout) finder.castView(view, R.id.main_title1_ll, "field 'main_title1_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.main_title1_ll();
        }
      });
    view = finder.findRequiredView(source, R.id.main_title2_ll, "field 'main_title2_ll' and method 'main_title2_ll'");
    target.main_title2_ll = (LinearLayout) finder.castView(view, R.id.main_title2_ll, "field 'main_title2_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.main_title2_ll();
        }
      });
    view = finder.findRequiredView(source, R.id.main_title3_ll, "field 'main_title3_ll' and method 'main_title3_ll'");
    target.main_title3_ll = (LinearLayout) finder.castView(view, R.id.main_title3_ll, "field 'main_title3_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.main_title3_ll();
        }
      });
    // From here on the views are only bound to fields, with no click handling, so each description
    // names the field alone.
    view = finder.findRequiredView(source, R.id.main_title0_iv, "field 'main_title0_iv'");
    target.main_title0_iv = (ImageView) finder.castView(view, R.id.main_title0_iv, "field 'main_title0_iv'");
    view = finder.findRequiredView(source, R.id.main_title1_iv, "field 'main_title1_iv'");
    target.main_title1_iv = (ImageView) finder.castView(view, R.id.main_title1_iv, "field 'main_title1_iv'");
    view = finder.findRequiredView(source, R.id.main_title2_iv, "field 'main_title2_iv'");
    target.main_title2_iv = (ImageView) finder.castView(view, R.id.main_title2_iv, "field 'main_title2_iv'");
    view = finder.findRequiredView(source, R.id.main_title3_iv, "field 'main_title3_iv'");
    target.main_title3_iv = (ImageView) finder.castView(view, R.id.main_title3_iv, "field 'main_title3_iv'");
    view = finder.findRequiredView(source, R.id.main_title0_tv, "field 'main_title0_tv'");
    target.main_title0_tv = (TextView) finder.castView(view, R.id.main_title0_tv, "field 'main_title0_tv'");
    view = finder.findRequiredView(source, R.id.main_title1_tv, "field 'main_title1_tv'");
    target.main_title1_tv = (TextView) finder.castView(view, R.id.main_title1_tv, "field 'main_title1_tv'");
    view = finder.findRequiredView(source, R.id.main_title2_tv, "field 'main_title2_tv'");
    target.main_title2_tv = (TextView) finder.castView(view, R.id.main_title2_tv, "field 'main_title2_tv'");
    view = finder.findRequiredView(source, R.id.main_title3_tv, "field 'main_title3_tv'");
    target.main_title3_tv = (TextView) finder.castView(view, R.id.main_title3_tv, "field 'main_title3_tv'");
    view = finder.findRequiredView(source, R.id.iv_mesage_num, "field 'iv_mesage_num'");
    target.iv_mesage_num = (ImageView) finder.castView(view, R.id.iv_mesage_num, "field 'iv_mesage_num'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tv_message_num'");
    target.tv_message_num = (TextView) finder.castView(view, R.id.tv_message_num, "field 'tv_message_num'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'");
    target.rl_message = (RelativeLayout) finder.castView(view, R.id.rl_message, "field 'rl_message'");
    // main_nab is the bar that MainActivity shows or hides when a ShowMainNabEvent arrives.
    view = finder.findRequiredView(source, R.id.main_nab, "field 'main_nab'");
    target.main_nab = (LinearLayout) finder.castView(view, R.id.main_nab, "field 'main_nab'");
  }

  /**
   * Sets each of the sixteen bound fields back to null, so the activity no longer holds the views;
   * listeners already attached to those views are not touched.
   */
  @Override public void reset(T target) {
    target.main_title1_l0 = null;
    target.main_title1_ll = null;
    target.main_title2_ll = null;
    target.main_title3_ll = null;
    target.main_title0_iv = null;
    target.main_title1_iv = null;
    target.main_title2_iv = null;
    target.main_title3_iv = null;
    target.main_title0_tv = null;
    target.main_title1_tv = null;
    target.main_title2_tv = null;
    target.main_title3_tv = null;
    target.iv_mesage_num = null;
    target.tv_message_num = null;
    target.rl_message = null;
    target.main_nab = null;
  }
}
