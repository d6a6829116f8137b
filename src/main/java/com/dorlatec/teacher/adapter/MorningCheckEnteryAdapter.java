/*
 * Builds an editable morning-check form. Each row is one check item: either a value typed into a
 * field or a normal/abnormal toggle, plus a free-text remark. Edits are written straight back into
 * the row's MorningCheckProjectBean, so the results are read from the adapter's data list. Each
 * EditText keeps its current TextWatcher in its tag.
 */
package com.dorlatec.teacher.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MorningCheckProjectBean;

public class MorningCheckEnteryAdapter extends BaseQuickAdapter<MorningCheckProjectBean,BaseViewHolder> {
    private Activity activity;

    public MorningCheckEnteryAdapter(Activity activity) {
        super(R.layout.item_morning_check_entery);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MorningCheckProjectBean bean) {
        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        EditText et_project_value = helper.getView(R.id.et_project_value);
        final TextView tv_normal = helper.getView(R.id.tv_normal);
        final TextView tv_abnormal = helper.getView(R.id.tv_abnormal);
        EditText et_remark = helper.getView(R.id.et_remark);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        LinearLayout ll_status = helper.getView(R.id.ll_status);
        LinearLayout ll_value = helper.getView(R.id.ll_value);
        // Type 1 shows the value field; every other type shows the toggle. The status field holds
        // the typed value for type 1 and "1" or "2" for toggles.
        if(bean.getType() == 1){
            ll_value.setVisibility(View.VISIBLE);
            ll_status.setVisibility(View.GONE);
        }else{
            ll_value.setVisibility(View.GONE);
            ll_status.setVisibility(View.VISIBLE);
        }
        tv_project_name.setText(bean.getName());
        tv_desc.setText(bean.getRemarks());
        // A recycled row first drops the watchers of the bean it showed before, then shows this
        // bean's input and toggle.
        et_remark.removeTextChangedListener((TextWatcher) et_remark.getTag());
        et_project_value.removeTextChangedListener((TextWatcher) et_project_value.getTag());
        // These setText calls run after the old watchers are removed and before the new ones are
        // added, so filling the fields writes into neither the previous bean nor this one. A
        // toggle item's hidden value field is cleared without wiping its status.
        et_remark.setText(bean.getMsg());
        et_project_value.setText(bean.getType() == 1 ? bean.getStatus() : "");
        // The icons follow the stored status: "1" marks normal, "2" marks abnormal, and anything
        // else, such as null, leaves both unmarked.
        tv_normal.setCompoundDrawablesWithIntrinsicBounds("1".equals(bean.getStatus()) ? R.drawable.morning_check_2 : R.drawable.morning_check_1, 0, 0, 0);
        tv_abnormal.setCompoundDrawablesWithIntrinsicBounds("2".equals(bean.getStatus()) ? R.drawable.morning_check_3 : R.drawable.morning_check_1, 0, 0, 0);


        //异常
        tv_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds come from the drawable's minimum size because setCompoundDrawables draws
                // with preset bounds. The icons and the bean's "2" status are changed together,
                // without rebinding the row.
                Drawable d = mContext.getResources().getDrawable(R.drawable.morning_check_3);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tv_abnormal.setCompoundDrawables(d, null, null, null);
                Drawable n = mContext.getResources().getDrawable(R.drawable.morning_check_1);
                n.setBounds(0, 0, n.getMinimumWidth(),n.getMinimumHeight());
                tv_normal.setCompoundDrawables(n,null,null,null);
                bean.setStatus("2");
            }
        });

        //正常
        tv_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable d = mContext.getResources().getDrawable(R.drawable.morning_check_1);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tv_abnormal.setCompoundDrawables(d, null, null, null);
                Drawable n = mContext.getResources().getDrawable(R.drawable.morning_check_2);
                n.setBounds(0, 0, n.getMinimumWidth(),n.getMinimumHeight());
                tv_normal.setCompoundDrawables(n,null,null,null);
                // Records "1", the normal status, mirroring the abnormal handler.
                bean.setStatus("1");
            }
        });


        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the bean's remark with the full current text.
                bean.setMsg(s.toString());
            }
        };
        et_remark.addTextChangedListener(remarkWatcher);
        et_remark.setTag(remarkWatcher);

        TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For a value item the typed text, such as 36.8, becomes the status string exactly
                // as entered.
                bean.setStatus(s.toString());
            }
        };
        et_project_value.addTextChangedListener(valueWatcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        et_project_value.setTag(valueWatcher);
    }
}
