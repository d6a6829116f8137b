/*
 * Binds leave-request rows for one review state, fixed by the tag string passed in, so every row
 * in an adapter carries the same status label. The tag sets only the status text and colour. The
 * rest of each row comes from the LeaveManageBean: request type, reason, parent and relation,
 * formatted start and end times, and the student's photo, name, class and teacher.
 */
package com.dorlatec.teacher.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.LeaveManageBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

public class LeaveManageAdapter extends BaseQuickAdapter<LeaveManageBean, BaseViewHolder> {


    /**
     * Review-state tag: "0" is pending, "1" approved and "2" refused. Any other value, null
     * included, leaves the status view untouched.
     */
    private String tage;

    public LeaveManageAdapter(String tage) {
        super(R.layout.item_leave_manage);
        this.tage = tage;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveManageBean item) {


        TextView tv_baby_class = helper.getView(R.id.tv_baby_class);
        TextView tv_baby_name = helper.getView(R.id.tv_baby_name);
        TextView tv_baby_teacher = helper.getView(R.id.tv_baby_teacher);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_pic = helper.getView(R.id.iv_pic);


        // Pending and approved both use the white colour resource, while refused uses a colour
        // parsed from a literal hex string.
        if ("0".equals(tage)){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_status.setText("待审核");
        }else if ("1".equals(tage)){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_status.setText("通过");
        }else if ("2".equals(tage)){
            tv_status.setTextColor(Color.parseColor("#FF5C48"));
            tv_status.setText("拒绝");
        }

        TextView tv_leave_type = helper.getView(R.id.tv_leave_type);
        TextView tv_leave_cause = helper.getView(R.id.tv_leave_cause);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        TextView tv_leave_persion = helper.getView(R.id.tv_leave_persion);
        TextView tv_leave_persion_relation = helper.getView(R.id.tv_leave_persion_relation);

        tv_leave_type.setText(item.getType());
        tv_leave_cause.setText(item.getReason());
        tv_leave_persion.setText(item.getParent_name());
        tv_start_time.setText(TimeUtil.getMyDate(item.getStart_time()));
        Logutil.e("kestrel ==start=="+item.getStart_time());
        Logutil.e("kestrel ==end=="+item.getEnd_time());
        tv_end_time.setText(TimeUtil.getMyDate(item.getEnd_time()));

        ImageLoader.disPlayCircleImage(mContext,item.getPicture(),iv_pic);
        tv_baby_name.setText(item.getName());
        // Class and teacher each get a label prefix followed by two spaces. Because the value is
        // joined by string concatenation, a null value would render as the text null.
        tv_baby_class.setText("班级:  "+item.getClass_name());
        tv_baby_teacher.setText("老师:  "+item.getTeacher_name());
        tv_leave_persion_relation.setText(item.getRelation());

    }
}
