/*
 * Binds a student row with a circular photo, the name and a leave-count label, and colours a small
 * icon view by list position.
 */
package com.dorlatec.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.LeaveSelectStudentBean;
import com.zj.public_lib.utils.ImageLoader;

public class LeaveSelectStudentAdapter extends BaseQuickAdapter<LeaveSelectStudentBean, BaseViewHolder> {
    public LeaveSelectStudentAdapter() {
        super(R.layout.item_leave_select_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveSelectStudentBean item) {

        View v_icon = helper.getView(R.id.v_icon);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_leave_num = helper.getView(R.id.tv_leave_num);
        TextView tv_baby_name = helper.getView(R.id.tv_baby_name);


        ImageLoader.disPlayCircleImage(mContext,item.getPicture(),iv_pic);
        // The count is appended after a fixed label, so the label and the number share one text
        // view.
        tv_leave_num.setText("请假次数： "+item.getNum());
        tv_baby_name .setText(item.getName());


        // Ordered modulo tests, first match wins: positions 0, 4 and 8 get shape 1; 3, 6 and 9 get
        // shape 2; 2 and 10 get shape 3. Positions 1, 5 and 7 match only the modulo-1 test and get
        // shape 4.
        if (helper.getPosition() % 4 == 0) {
            v_icon.setBackgroundResource(R.drawable.shape_leave_student_1);
        } else if (helper.getPosition() % 3 == 0) {
            v_icon.setBackgroundResource(R.drawable.shape_leave_student_2);
        } else if (helper.getPosition() % 2 == 0) {
            v_icon.setBackgroundResource(R.drawable.shape_leave_student_3);
        } else if (helper.getPosition() % 1 == 0) {
            v_icon.setBackgroundResource(R.drawable.shape_leave_student_4);
        }else {
            v_icon.setBackgroundResource(R.drawable.shape_leave_student_1);
        }

    }
}
