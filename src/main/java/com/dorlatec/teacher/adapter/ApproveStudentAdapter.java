/*
 * List adapter that reuses the approval row layout for students: each row writes the student's
 * name into tv_school_name. beans is the list given to the base adapter, so changes to it show up
 * at the same positions.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.StudentBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;

import java.util.ArrayList;

public class ApproveStudentAdapter extends BaseArrayListAdapter {

    private ArrayList<StudentBean> beans;

    public ApproveStudentAdapter(Context context, ArrayList<StudentBean> list) {
        super(context, list);
        this.beans = list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_approve_list;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tv_school_name = get(convertView, R.id.tv_school_name);
        tv_school_name.setText(beans.get(position).getName());
    }
}
