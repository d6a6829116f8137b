/*
 * List adapter for approval screens: each row of item_approve_list shows a class's name followed
 * by its classroom number. For example, name "A" with cr_no "101" reads "A  教室编号:(101)". beans is
 * the same list given to the base adapter, so positions match.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClasssBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;

import java.util.ArrayList;

public class ApproveClassAdapter extends BaseArrayListAdapter {

    private ArrayList<ClasssBean> beans;

    public ApproveClassAdapter(Context context, ArrayList<ClasssBean> list) {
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
        tv_school_name.setText(beans.get(position).getClass_name()+"  教室编号:("+beans.get(position).getCr_no()+")");
    }
}
