/*
 * Binds a class summary card showing the class name with its waiting, passed and failed counts. A
 * background is picked from four drawables by list position, and a check marker appears only when
 * the waiting count is above zero.
 */
package com.dorlatec.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.LeaveSelectClassBean;

public class LeaveSelectClassAdapter extends BaseQuickAdapter<LeaveSelectClassBean, BaseViewHolder> {



    public LeaveSelectClassAdapter() {
        super(R.layout.item_leave_select_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveSelectClassBean item) {


        ImageView iv_is_check = helper.getView(R.id.iv_is_check);
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        TextView tv_check_pending_null = helper.getView(R.id.tv_check_pending_null);
        TextView tv_yet_check_num = helper.getView(R.id.tv_yet_check_num);
        TextView tv_refuse_num = helper.getView(R.id.tv_refuse_num);


        tv_class_name.setText(item.getClass_name());
        // The numeric counts are turned into text by appending an empty string, so setText
        // receives a string instead of treating an int as a resource id.
        tv_check_pending_null.setText(item.getWait_num()+"");
        tv_yet_check_num.setText(item.getPass_num()+"");
        tv_refuse_num.setText(item.getFail_num()+"");

        // The modulo tests run in order and the first match wins. Positions 0, 4 and 8 get
        // leave_class_1; 3, 6 and 9 get leave_class2; 2 and 10 get leave_class3; and 1, 5 and 7
        // get leave_class4.
        if (helper.getAdapterPosition() % 4 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class_1);
        } else if (helper.getAdapterPosition() % 3 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class2);
        } else if (helper.getAdapterPosition() % 2 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class3);
        } else if (helper.getAdapterPosition() % 1 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class4);
        }else {
            iv_bg.setImageResource(R.drawable.leave_class_1);
        }


        if (item.getWait_num()>0){
            iv_is_check.setVisibility(View.VISIBLE);
        }else {
            iv_is_check.setVisibility(View.GONE);
        }


    }
}
