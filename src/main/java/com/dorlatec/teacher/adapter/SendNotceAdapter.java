/*
 * Fills item_send_notice rows with type names. BaseArrayListAdapter asks getContentView for the
 * row layout and calls onInitView to bind each position.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.TypeBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;

import java.util.ArrayList;

/**
 * 作用  学校列表
 */

public class SendNotceAdapter extends BaseArrayListAdapter {
    private ArrayList<TypeBean> beans;

    public SendNotceAdapter(Context context, ArrayList<TypeBean> beans) {
        super(context, beans);
        this.beans = beans;
    }

    @Override
    public int getContentView() {
        return R.layout.item_send_notice;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView tv_school_name = get(view, R.id.tv_school_name);
        // Reads from the list reference given to the constructor, so position must lie within that
        // list.
        tv_school_name.setText(beans.get(position).getName());
    }
}
