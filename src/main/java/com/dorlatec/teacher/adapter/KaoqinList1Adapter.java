/*
 * Binds one child's attendance record: the photo, the name, a sign-in method label chosen from
 * bookedway, and an AM or PM header whose time comes from MyApplication's start times. The status
 * string given to the constructor picks the same half for every row.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.StudentKaoqinBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

public class KaoqinList1Adapter extends BaseQuickAdapter<StudentKaoqinBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's whole life; only "1" selects the morning display.
     */
    private String status;

    public KaoqinList1Adapter(String status) {
        super(R.layout.item_kaoqin_1_list);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentKaoqinBean bean) {

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_am_status = helper.getView(R.id.tv_am_status);
        TextView tv_am_pm = helper.getView(R.id.tv_am_pm);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);
        TextView tv_signin_type = helper.getView(R.id.tv_signin_type);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageLoader.disPlayCircleImage(mContext,bean.getPicture(),iv_pic);


        tv_student_name.setText(bean.getName());
        // Values 1 and 2 each get their own label; any other value, including 0, gets the third.
        if (bean.getBookedway()==1){
            tv_signin_type.setText("校车上签到");
        }else if (bean.getBookedway()==2){
            tv_signin_type.setText("校门口签到");
        }else {
            tv_signin_type.setText("老师补签到");
        }




        // Calling equals on the literal keeps a null status from throwing, and null or any value
        // other than "1" takes the PM branch.
        if ("1".equals(status)) {
            tv_time.setText(MyApplication.getInstance().getam_start());
            tv_am_pm.setText("AM");
            tv_am_status.setText("到校时间:"+ TimeUtil.getHHSS(bean.getCreated_at()));
        } else {
            tv_am_status.setText("离离校时间:"+ TimeUtil.getHHSS(bean.getCreated_at()));
            tv_time.setText(MyApplication.getInstance().getpm_start());
            tv_am_pm.setText("PM");
        }


        // Makes taps on the record text reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_record);


    }
}
