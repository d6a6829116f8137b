/*
 * Binds student attendance rows for a list in morning or afternoon mode, chosen once by the
 * constructor's status string. Each row's time is the configured start time from the application
 * singleton. Its status text and make-up sign-in button depend on that mode and on
 * TimeUtil.equalTime checks of the configured start and end times. The bean supplies only the
 * photo and name.
 */
package com.dorlatec.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.StudentKaoqinBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

public class KaoqinList2Adapter extends BaseQuickAdapter<StudentKaoqinBean, BaseViewHolder> {

    /**
     * Only "1" selects the morning branch; any other value, null included, selects the afternoon
     * branch.
     */
    private String status;

    public KaoqinList2Adapter(String status) {
        super(R.layout.item_kaoqin_2_list);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentKaoqinBean item) {

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_retroactive = helper.getView(R.id.tv_retroactive);
        TextView tv_am_pm = helper.getView(R.id.tv_am_pm);

        helper.addOnClickListener(R.id.tv_retroactive);
        helper.addOnClickListener(R.id.tv_record);


        ImageLoader.disPlayCircleImage(mContext,item.getPicture(),iv_pic);
        tv_student_name.setText(item.getName());

        // Hidden first because rows are recycled; it reappears only when equalTime returns true
        // for both the start and the end time.
        tv_retroactive.setVisibility(View.GONE);

        if ("1".equals(status)){
            tv_time.setText(MyApplication.getInstance().getam_start());
            tv_am_pm.setText("AM");
            String am = MyApplication.getInstance().getam_start();
            // Nested check: when the start time returns true, the end time decides, where true
            // shows the abnormal-arrival message and false shows the waiting text. When the start
            // time returns false, the waiting text is shown as well.
            if (TimeUtil.equalTime(am)){
                tv_status.setText("未到上学时间");
                String am_end = MyApplication.getInstance().getam_end();
                if (TimeUtil.equalTime(am_end)){
                    tv_status.setText("到校异常,请及时联系家长.");
                    tv_retroactive.setVisibility(View.VISIBLE);
                }else {
                    tv_status.setText("待上学");
                }
            }else {
                tv_status.setText("待上学");
            }
        }else {
            tv_time.setText(MyApplication.getInstance().getpm_start());
            tv_am_pm.setText("PM");
            String pm = MyApplication.getInstance().getpm_start();
            if (TimeUtil.equalTime(pm)){
                tv_status.setText("未到放学时间");
                String pm_end = MyApplication.getInstance().getpm_end();
                if (TimeUtil.equalTime(pm_end)){
                    tv_retroactive.setVisibility(View.VISIBLE);
                    tv_status.setText("离校异常,请及时联系家长.");
                }else {
                    tv_status.setText("待离校");

                }
            }else {
                tv_status.setText("待离校");

            }
        }

    }
}
