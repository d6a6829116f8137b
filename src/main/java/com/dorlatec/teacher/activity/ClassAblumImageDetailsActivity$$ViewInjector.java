/*
 * Binds the image details screen's views and click handlers. inject looks up each required view by
 * id in the source, casts it into the matching field on the target, and attaches click listeners
 * that call target.ll_finish and target.iv_send_review. reset sets the four view fields back to
 * null. inject must run before the target uses those fields, and the finder reports a missing view
 * or a wrong type as an error instead of leaving the field null.
 */
package com.dorlatec.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.view.HackyViewPager;

public class ClassAblumImageDetailsActivity$$ViewInjector<T extends ClassAblumImageDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (HackyViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.et_review_input, "field 'et_review_input'");
        target.et_review_input = (EditText) finder.castView(view, R.id.et_review_input, "field 'et_review_input'");
        view = (View) finder.findRequiredView(source, R.id.ll_finish, "method 'll_finish'");
        // The debouncing listener ignores further clicks until the main thread has caught up after
        // the first one, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_finish();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_send_review, "method 'iv_send_review'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_send_review();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the four view fields are cleared here; the click listeners set in inject stay on
        // their views.
        target.viewPager = null;
        target.tv_title = null;
        target.recyclerview = null;
        target.et_review_input = null;
    }
}
