/*
 * Renders a student's attendance history as a mixed list in which each KaoqinRecordBean's item
 * type picks one of three layouts. A leave entry shows the leave details, a rest-day entry shows
 * only the date, and a normal day shows a morning and an afternoon sign-in panel. The constructor
 * maps types to layouts, and convert switches on the holder's view type to fill the matching
 * views; any other type falls to the default branch and is left unbound. Scheduled times come from
 * the application singleton, while sign-in times, methods and leave details come from nested beans
 * on the record.
 */
package com.dorlatec.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.KaoqinRecordBean;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.List;

public class KaoqinRecordAdapter extends BaseMultiItemQuickAdapter<KaoqinRecordBean, BaseViewHolder> {

    public KaoqinRecordAdapter(List<KaoqinRecordBean> data) {
        // The base adapter reads each bean's item type to choose which registered layout to
        // inflate.
        super(data);
        try {
            // item types: 1 = normal attendance, 3 = leave, 2 = rest day
            addItemType(1, R.layout.item_kaoqin_normal);
            addItemType(3, R.layout.item_kaoqin_leave);
            addItemType(2, R.layout.item_kaoqin_rest);
        }catch (Exception e){

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, KaoqinRecordBean item) {
        Logutil.e("kestrel ======type ====="+helper.getItemViewType());
        // The view type equals the item type registered in the constructor, so each case looks up
        // only ids that exist in its own layout.
        switch (helper.getItemViewType()) {
            case 3: {
                TextView tv_time2 = helper.getView(R.id.tv_time2);
                TextView tv_leave_type = helper.getView(R.id.tv_leave_type);
                TextView tv_leave_cause = helper.getView(R.id.tv_leave_cause);
                TextView tv_leave_persion = helper.getView(R.id.tv_leave_persion);
                TextView tv_start_time = helper.getView(R.id.tv_start_time);
                TextView tv_end_time = helper.getView(R.id.tv_end_time);

                // The six leave fields are filled only when the nested leave bean is present; the
                // creation, start and end times are formatted by getMyDate.
                KaoqinRecordBean.LeaveBean leaveBean = item.getLeaveBean();
                if (leaveBean != null) {
                    tv_time2.setText(TimeUtil.getMyDate(leaveBean.getCreated_at()));
                    tv_leave_cause.setText(leaveBean.getReason());
                    tv_leave_persion.setText(leaveBean.getParent_name());
                    tv_leave_type.setText(leaveBean.getType());
                    tv_start_time.setText(TimeUtil.getMyDate(leaveBean.getStart_time()));
                    tv_end_time.setText(TimeUtil.getMyDate(leaveBean.getEnd_time()));
                }
                break;
            }
            case 2: {
                TextView tv_time = helper.getView(R.id.tv_time);
                tv_time.setText(item.getTime());
                break;
            }
            case 1:{
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_pm_status = helper.getView(R.id.tv_pm_status);
                TextView tv_pm_sign_in_type = helper.getView(R.id.tv_pm_sign_in_type);
                TextView tv_pm_time = helper.getView(R.id.tv_pm_time);
                ImageView iv_pm_status = helper.getView(R.id.iv_pm_status);
                View v_pm_status = helper.getView(R.id.v_pm_status);

                View v_am_pm_status = helper.getView(R.id.v_am_pm_status);

                TextView tv_am_status = helper.getView(R.id.tv_am_status);
                TextView tv_am_sign_in_type = helper.getView(R.id.tv_am_sign_in_type);
                TextView tv_am_time = helper.getView(R.id.tv_am_time);
                ImageView iv_am_status = helper.getView(R.id.iv_am_status);
                View v_am_status = helper.getView(R.id.v_am_status);


                tv_time.setText(item.getTime());
                KaoqinRecordBean.AMbean aMbean = item.getaMbean();
                KaoqinRecordBean.PMbean pMbean = item.getpMbean();

                // Both panels show the school's configured start times, identical for every row,
                // not the record's own sign-in times.
                tv_pm_time.setText(MyApplication.getInstance().getpm_start());
                tv_am_time.setText(MyApplication.getInstance().getam_start());
                // Bookedway 1 shows a school-bus sign-in, 2 a school-gate sign-in, and any other
                // value a teacher make-up sign-in; for example, 0 and 3 both read as a make-up. A
                // missing morning bean clears the method text and shows the abnormal sign-in
                // status instead of a time.
                if (aMbean != null) {
                    if (aMbean.getBookedway() == 1) {
                        tv_am_sign_in_type.setText("校车上签到");
                    } else if (aMbean.getBookedway() == 2) {
                        tv_am_sign_in_type.setText("校门口签到");
                    } else {
                        tv_am_sign_in_type.setText("老师补签到");
                    }
                    tv_am_status.setText("签到时间:" + TimeUtil.getMyDate(aMbean.getCreated_at()));
                }else {
                    tv_am_sign_in_type.setText("");
                    tv_am_status.setText("签到异常");
                }

                // Same mapping and missing-bean handling for the afternoon panel.
                if (pMbean != null) {
                    if (pMbean.getBookedway() == 1) {
                        tv_pm_sign_in_type.setText("校车上签到");
                    } else if (pMbean.getBookedway() == 2) {
                        tv_pm_sign_in_type.setText("校门口签到");
                    } else {
                        tv_pm_sign_in_type.setText("老师补签到");
                    }
                    tv_pm_status.setText("签到时间:" + TimeUtil.getMyDate(pMbean.getCreated_at()));
                }else {
                    tv_pm_sign_in_type.setText("");
                    tv_pm_status.setText("签到异常");
                }
                break;
            }
            default:
                break;
        }

    }
}
