/*
 * Binds schedule rows with the class time, course name and teacher name, and picks a decorative
 * image from the row's adapter position.
 */
package com.dorlatec.teacher.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ScheduleBean;

public class ScheduleAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {
    public ScheduleAdapter() {
        super(R.layout.item_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean bean) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_teacher = helper.getView(R.id.tv_teacher);
        tv_time.setText(bean.getClass_time());
        tv_content.setText(bean.getCourse_name());
        // An empty or null teacher name is set as "", so a reused row never keeps the previous
        // teacher's name.
        if (TextUtils.isEmpty(bean.getTeacher_name())) {
            tv_teacher.setText("");
        } else {
            tv_teacher.setText(bean.getTeacher_name());
        }

        ImageView view = helper.getView(R.id.iv_pic);

        // Divisors are tried from 5 down to 2 and the first match wins. Position 0 gives
        // schedule_5, 8 gives schedule_4, 9 gives schedule_3 and 14 gives schedule_2. A position
        // divisible by none of them, such as 7, reaches the %1 test and gets schedule_1.
        if (helper.getPosition() % 5 == 0) {
            view.setImageResource(R.drawable.schedule_5);
        } else if (helper.getPosition() % 4 == 0) {
            view.setImageResource(R.drawable.schedule_4);
        } else if (helper.getPosition() % 3 == 0) {
            view.setImageResource(R.drawable.schedule_3);
        } else if (helper.getPosition() % 2 == 0) {
            view.setImageResource(R.drawable.schedule_2);
        } else if (helper.getPosition() % 1 == 0) {
            view.setImageResource(R.drawable.schedule_1);
        } else {
            view.setImageResource(R.drawable.schedule_5);
        }
    }
}
