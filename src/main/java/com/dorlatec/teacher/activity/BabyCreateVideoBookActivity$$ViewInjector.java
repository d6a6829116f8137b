/*
 * Binds the two text inputs of a BabyCreateVideoBookActivity into et_content and
 * et_video_album_name and routes clicks on bt_commit to its commit method through a debouncing
 * listener. Each lookup is required, so a layout without one of these ids fails during inject.
 * reset clears only the two fields; the button's listener stays on its view.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class BabyCreateVideoBookActivity$$ViewInjector<T extends com.dorlatec.teacher.activity.BabyCreateVideoBookActivity> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
      target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
      view = finder.findRequiredView(source, R.id.et_video_album_name, "field 'et_video_album_name'");
      target.et_video_album_name = (EditText) finder.castView(view, R.id.et_video_album_name, "field 'et_video_album_name'");
      view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.commit();
          }
        });
    }

    @Override public void reset(T target) {
      target.et_content = null;
      target.et_video_album_name = null;
    }
  }
