/*
 * Wires CameraProblemFeedBackActivity to its layout. It looks up four views by id into the
 * activity's fields, sends taps on the problem row to ll_problem() and taps on the submit view to
 * commit(), and on reset nulls the four fields.
 */
package com.dorlatec.teacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatec.teacher.R;

public class CameraProblemFeedBackActivity$$ViewInjector<T extends CameraProblemFeedBackActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_problem_type, "field 'tv_problem_type'");
        target.tv_problem_type = (TextView) finder.castView(view2, R.id.tv_problem_type, "field 'tv_problem_type'");
        View view3 = (View) finder.findRequiredView(source, R.id.iv_arrows, "field 'iv_arrows'");
        target.iv_arrows = (ImageView) finder.castView(view3, R.id.iv_arrows, "field 'iv_arrows'");
        // This view is both the ll_problem field and a click source, so its description names both
        // for the error raised if it is missing.
        View view4 = (View) finder.findRequiredView(source, R.id.ll_problem, "field 'll_problem' and method 'll_problem'");
        target.ll_problem = (LinearLayout) finder.castView(view4, R.id.ll_problem, "field 'll_problem'");
        // DebouncingOnClickListener ignores a click that comes too soon after another, which keeps
        // a fast double tap from calling the method twice.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_problem();
            }
        });
        // The submit view is bound only for its click, so no field holds it and reset has nothing
        // to clear for it.
        View view5 = (View) finder.findRequiredView(source, R.id.tv_submint, "method 'commit'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.et_content = null;
        target.tv_problem_type = null;
        target.iv_arrows = null;
        target.ll_problem = null;
    }
}
