/*
 * Binds one row per past leave request. The creation, start and end times all go through
 * TimeUtil.getMyDate, while type, reason, relation, requesting parent and approver are copied as
 * given from the LeaveRecordBean. No child views are registered for clicks.
 */
package com.dorlatec.teacher.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.LeaveRecordBean;
import com.zj.public_lib.utils.TimeUtil;

public class LeaveRecordAdapter extends BaseQuickAdapter<LeaveRecordBean, BaseViewHolder> {
    public LeaveRecordAdapter() {
        super(R.layout.item_leave_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveRecordBean item) {

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_leave_type = helper.getView(R.id.tv_leave_type);
        TextView tv_leave_cause = helper.getView(R.id.tv_leave_cause);
        TextView tv_leave_relation = helper.getView(R.id.tv_leave_relation);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        TextView tv_leave_persion = helper.getView(R.id.tv_leave_persion);
        TextView tv_approve_persion = helper.getView(R.id.tv_approve_persion);


        // The header time is the request's creation time, separate from the leave period shown by
        // the start and end fields.
        tv_time.setText(TimeUtil.getMyDate(item.getCreated_at()));
        tv_leave_type.setText(item.getType());
        tv_leave_cause.setText(item.getReason());
        tv_leave_relation.setText(item.getRelation());
        tv_start_time.setText(TimeUtil.getMyDate(item.getStart_time()));
        tv_end_time.setText(TimeUtil.getMyDate(item.getEnd_time()));
        tv_leave_persion.setText(item.getParent_name());
        tv_approve_persion.setText(item.getPermiter());

    }
}
