/*
 * Binds one row per student on leave: photo, name, leave type and reason come from the bean, and
 * the start and end times are formatted through TimeUtil.getMyDate. Only the record view is
 * registered for child clicks, so the host's listener receives taps on it by id.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.StudentKaoqinLeaveBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

public class KaoqinList3Adapter extends BaseQuickAdapter<StudentKaoqinLeaveBean,BaseViewHolder> {

    public KaoqinList3Adapter() {
        super(R.layout.item_kaoqin_3_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentKaoqinLeaveBean item) {


        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);
        TextView tv_leave_type = helper.getView(R.id.tv_leave_type);
        TextView tv_leave_cause = helper.getView(R.id.tv_leave_cause);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);


        ImageLoader.disPlayCircleImage(mContext,item.getPicture(),iv_head);
        tv_student_name.setText(item.getName());
        tv_leave_type.setText(item.getType());
        tv_leave_cause.setText(item.getReason());
        // Both times pass through the same formatter, so their display matches the other leave
        // adapters here that use getMyDate.
        tv_start_time.setText(TimeUtil.getMyDate(item.getStart_time()));
        tv_end_time.setText(TimeUtil.getMyDate(item.getEnd_time()));

        helper.addOnClickListener(R.id.tv_record);
    }
}
