/*
 * Uses the same row layout and text view as the other notice-recipient lists, filled here with
 * each NoticeClasssBean's class_name. BaseArrayListAdapter supplies the row and calls onInitView
 * for each position.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.NoticeClasssBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;

import java.util.ArrayList;

/**
 * 作用   班级列表
 */

public class SendNotceClassAdapter extends BaseArrayListAdapter {
    private ArrayList<NoticeClasssBean> beans;

    public SendNotceClassAdapter(Context context, ArrayList<NoticeClasssBean> beans) {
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
        // Writes the class name into tv_school_name, the one text view id that every
        // item_send_notice row shares.
        tv_school_name.setText(beans.get(position).getClass_name());
    }
}
