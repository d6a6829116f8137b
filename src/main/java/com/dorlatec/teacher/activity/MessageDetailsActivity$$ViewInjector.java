/*
 * Binds eight views of a MessageDetailsActivity to their annotated fields and unbinds them again.
 * inject looks up each view by resource id in the given source through the ButterKnife finder,
 * casts it to the field's type and stores it on the target. reset nulls the same eight fields so
 * the target stops referencing the views. inject must run before the activity touches any of these
 * fields.
 */
package com.dorlatec.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatec.teacher.R;

public class MessageDetailsActivity$$ViewInjector<T extends MessageDetailsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name in its message when the id is absent,
        // so a missing view fails at binding time rather than as a later null dereference.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        // castView takes the cast type from the target field, so a view whose class doesn't match
        // the field's declared type fails here.
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.tv_object, "field 'tv_object'");
        target.tv_object = finder.castView(view, R.id.tv_object, "field 'tv_object'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
        target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
        view = finder.findRequiredView(source, R.id.rl_loading_view, "field 'rl_loading_view'");
        target.rl_loading_view = finder.castView(view, R.id.rl_loading_view, "field 'rl_loading_view'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    }

    /**
     * Undoes inject field by field; this list must stay in step with the fields that inject sets.
     */
    @Override public void reset(T target) {
        target.tv_type = null;
        target.tv_object = null;
        target.tv_time = null;
        target.tv_title = null;
        target.tv_content = null;
        target.iv_loading = null;
        target.rl_loading_view = null;
        target.tv_desc = null;
    }
}
