/*
 * Binds class-selection rows, showing each class name over a background image that cycles with the
 * adapter position.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClasssSelectBean;

public class ScheduleSelectClassListAdapter extends BaseQuickAdapter<ClasssSelectBean, BaseViewHolder> {
    public ScheduleSelectClassListAdapter() {
        super(R.layout.item_schedule_select_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasssSelectBean bean) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        tv_class_name.setText(bean.getClass_name());
        // Divisors are tried from 4 down to 2 and the first match wins. Positions 0 and 4 give
        // leave_class4, 3 and 9 give leave_class3, and 2 and 10 give leave_class2. Positions
        // divisible by none, such as 1, 5 or 7, reach the %1 test and get leave_class_1.
        if (helper.getPosition() % 4 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class4);
        } else if (helper.getPosition() % 3 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class3);
        } else if (helper.getPosition() % 2 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class2);
        } else if (helper.getPosition() % 1 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class_1);
        } else {
            iv_bg.setImageResource(R.drawable.leave_class4);
        }
    }
}
