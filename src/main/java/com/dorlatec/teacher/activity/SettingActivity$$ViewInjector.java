/*
 * Binds SettingActivity's version text, cache-size text and push switch by id. It also attaches
 * click handlers that call exit, clear, ll_faceback, ll_about_us and updateVersion on the target.
 * reset clears the three view fields but leaves the five listeners attached to their views.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SettingActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails as soon as the layout lacks the id, and its message names the
    // field or method.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.sw_switch, "field 'sw_switch'");
    target.sw_switch = finder.castView(view, R.id.sw_switch, "field 'sw_switch'");
    // The tv_exit text acts as the logout button.
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    // Debouncing listeners ignore rapid repeat taps, which keeps one tap from running a handler
    // twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.exit();
        }
      });
    // The ll_clear row triggers cache clearing through target.clear().
    view = finder.findRequiredView(source, R.id.ll_clear, "method 'clear'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clear();
        }
      });
    // The feedback and about rows each only forward to the target method that opens that screen.
    view = finder.findRequiredView(source, R.id.ll_faceback, "method 'll_faceback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_faceback();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about_us, "method 'll_about_us'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_about_us();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_update_version, "method 'updateVersion'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateVersion();
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_version = null;
    target.tv_cache = null;
    target.sw_switch = null;
  }
}
