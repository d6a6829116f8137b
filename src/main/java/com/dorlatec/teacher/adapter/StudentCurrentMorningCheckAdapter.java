/*
 * Binds a student's morning-check items. Each row shows the item name, its remarks and a message,
 * then either a temperature reading or a normal/abnormal status, depending on the item type.
 */
package com.dorlatec.teacher.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.CurrentMorningCheckBean;

public class StudentCurrentMorningCheckAdapter extends BaseQuickAdapter<CurrentMorningCheckBean, BaseViewHolder> {

    public StudentCurrentMorningCheckAdapter() {
        super(R.layout.item_student_current_morning_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentMorningCheckBean bean) {
        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        TextView tv_project_value = helper.getView(R.id.tv_project_value);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_remark = helper.getView(R.id.tv_remark);

        TextView tv_status_value = helper.getView(R.id.tv_status_value);
        LinearLayout ll_status = helper.getView(R.id.ll_status);
        tv_project_name.setText(bean.getName());
        tv_desc.setText(bean.getRemarks());
        // A null or empty message is shown as "无" instead of being left blank.
        if (TextUtils.isEmpty(bean.getMsg())) {
            tv_remark.setText("无");
        } else {
            tv_remark.setText(bean.getMsg());
        }
        // Type 1 treats status as a temperature, so status "36.5" shows "36.5℃". Each branch sets
        // both visibilities, so a recycled row does not keep the other layout visible.
        if (bean.getType() == 1) {
            tv_project_value.setText(bean.getStatus() + "℃");
            ll_status.setVisibility(View.GONE);
            tv_project_value.setVisibility(View.VISIBLE);
        } else {
            ll_status.setVisibility(View.VISIBLE);
            tv_project_value.setVisibility(View.GONE);
            // Only the string "1" counts as normal and is shown in green; any other status, null
            // included, is shown as abnormal in red.
            if ("1".equals(bean.getStatus())) {
                tv_status_value.setTextColor(Color.parseColor("#42CF76"));
                tv_status_value.setText("正常");
            } else {
                tv_status_value.setTextColor(Color.parseColor("#FF604D"));
                tv_status_value.setText("异常");
            }
        }
    }
}
