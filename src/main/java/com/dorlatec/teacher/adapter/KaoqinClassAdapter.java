/*
 * Binds one class's attendance summary for the current day: the class name, the date, and the
 * morning and afternoon counts of total, arrived, absent and on leave. The start times held by
 * MyApplication decide the timeline colors. Each indicator is first reset to a neutral color, and
 * then TimeUtil.equalTime on each start time decides which half is drawn in main_color. The two
 * half-day blocks are registered as child click targets.
 */
package com.dorlatec.teacher.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.KaoqinClassBean;
import com.zj.public_lib.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KaoqinClassAdapter extends BaseQuickAdapter<KaoqinClassBean, BaseViewHolder> {
    public KaoqinClassAdapter() {
        super(R.layout.item_kaoqin_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, KaoqinClassBean bean) {


        ImageView iv_am_status = helper.getView(R.id.iv_am_status);
        ImageView iv_pm_status = helper.getView(R.id.iv_pm_status);
        View v_am_status = helper.getView(R.id.v_am_status);
        View v_pm_status = helper.getView(R.id.v_pm_status);

        View v_am_pm_status = helper.getView(R.id.v_am_pm_status);


        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        TextView tv_time = helper.getView(R.id.tv_time);

        // The date comes from the device clock on each bind and is formatted as yyyy-MM-dd, so
        // every row shows the same day after the fixed label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        String dateStr = simpleDateFormat.format(date);
        tv_time.setText("今日考勤 " + dateStr);


        TextView tv_am_time = helper.getView(R.id.tv_am_time);
        TextView tv_am_total = helper.getView(R.id.tv_am_total);
        TextView tv_am_not_arrive = helper.getView(R.id.tv_am_not_arrive);
        TextView tv_am_yet_arrive = helper.getView(R.id.tv_am_yet_arrive);
        TextView tv_am_leave = helper.getView(R.id.tv_am_leave);
        TextView tv_am = helper.getView(R.id.tv_am);

        TextView tv_pm_time = helper.getView(R.id.tv_pm_time);
        TextView tv_pm_total = helper.getView(R.id.tv_pm_total);
        TextView tv_pm_not_arrive = helper.getView(R.id.tv_pm_not_arrive);
        TextView tv_pm_yet_arrive = helper.getView(R.id.tv_pm_yet_arrive);
        TextView tv_pm_leave = helper.getView(R.id.tv_pm_leave);
        TextView tv_pm = helper.getView(R.id.tv_pm);
        // Appending an empty string makes the argument a String, so setText never reads the value
        // as a string resource id.
        tv_class_name.setText(bean.getClass_name()+"");

        // Both halves show the same total, while the arrived, absent and leave counts come from
        // separate AM and PM getters.
        tv_am_total.setText("总人数：" + bean.getAllNum() + "人");
        tv_am_yet_arrive.setText("已到：" + bean.getAmAttStNum() + "人");
        tv_am_not_arrive.setText("未到：" + bean.getAmNotAttStNum() + "人");
        tv_am_leave.setText("请假：" + bean.getAmNotAttStLeaveData() + "人");


        tv_pm_total.setText("总人数：" + bean.getAllNum() + "人");
        tv_pm_yet_arrive.setText("已到：" + bean.getPmAttStNum() + "人");
        tv_pm_not_arrive.setText("未到：" + bean.getPmNotAttStNum() + "人");
        tv_pm_leave.setText("请假：" + bean.getPmNotAttStLeaveData() + "人");
        String am = MyApplication.getInstance().getam_start();
        String pm = MyApplication.getInstance().getpm_start();
        // When either start time is empty, the whole block is skipped, and this bind sets neither
        // the time labels nor any of the colors and icons.
        if (!TextUtils.isEmpty(am) && !TextUtils.isEmpty(pm)) {
            boolean isShowAm = TimeUtil.equalTime(am);
            boolean isShowPm = TimeUtil.equalTime(pm);
            tv_am_time.setText(am);
            tv_pm_time.setText(pm);

            // Each indicator is reset to #9D9D9D and the normal icon first, so a recycled row does
            // not keep the highlight from a previous bind.
            iv_am_status.setImageResource(R.drawable.shape_am_pm_normal);
            v_am_pm_status.setBackgroundColor(Color.parseColor("#9D9D9D"));
            v_am_status.setBackgroundColor(Color.parseColor("#9D9D9D"));
            v_pm_status.setBackgroundColor(Color.parseColor("#9D9D9D"));

            iv_pm_status.setImageResource(R.drawable.shape_am_pm_normal);
            tv_am_time.setTextColor(Color.parseColor("#9D9D9D"));
            tv_am.setTextColor(Color.parseColor("#9D9D9D"));
            tv_pm.setTextColor(Color.parseColor("#9D9D9D"));
            tv_pm_time.setTextColor(Color.parseColor("#9D9D9D"));
            // When only the morning start matches, the AM labels, the AM icon, v_am_status and
            // v_am_pm_status turn main_color, and the PM views stay neutral.
            if (isShowAm) {
                tv_am_time.setTextColor(mContext.getResources().getColor(R.color.main_color));
                tv_am.setTextColor(mContext.getResources().getColor(R.color.main_color));
                tv_pm.setTextColor(Color.parseColor("#9D9D9D"));
                tv_pm_time.setTextColor(Color.parseColor("#9D9D9D"));

                iv_am_status.setImageResource(R.drawable.shape_am_pm_select);
                v_am_pm_status.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                iv_pm_status.setImageResource(R.drawable.shape_am_pm_normal);
                v_am_status.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            }
            // A matched afternoon start colors all four time labels, both icons, v_am_pm_status
            // and v_pm_status, while v_am_status keeps what the AM check gave it. This check runs
            // after the AM one, so when both match, its settings are the ones that remain.
            if (isShowPm) {
                tv_am_time.setTextColor(mContext.getResources().getColor(R.color.main_color));
                tv_am.setTextColor(mContext.getResources().getColor(R.color.main_color));
                tv_pm.setTextColor(mContext.getResources().getColor(R.color.main_color));
                tv_pm_time.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv_am_status.setImageResource(R.drawable.shape_am_pm_select);
                v_am_pm_status.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                v_pm_status.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                iv_pm_status.setImageResource(R.drawable.shape_am_pm_select);

            }
        }
        // Taps on the morning and afternoon blocks go to the adapter's item-child click listener,
        // which receives the position that tells rows apart.
        helper.addOnClickListener(R.id.ll_morning);
        helper.addOnClickListener(R.id.ll_pm);
    }

}
