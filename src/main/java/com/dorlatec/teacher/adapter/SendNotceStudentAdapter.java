/*
 * Shows student notice recipients, one name per item_send_notice row. BaseArrayListAdapter
 * requests the layout from getContentView and binds each row through onInitView.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.NoticeStudentBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;

import java.util.ArrayList;

/**
 * 作用     学生列表
 */

public class SendNotceStudentAdapter extends BaseArrayListAdapter {
    private ArrayList<NoticeStudentBean> beans;

    public SendNotceStudentAdapter(Context context, ArrayList<NoticeStudentBean> beans) {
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
        // Takes the name from the bean at this position in the constructor's list and writes it
        // into the shared tv_school_name view.
        tv_school_name.setText(beans.get(position).getName());
    }
}
