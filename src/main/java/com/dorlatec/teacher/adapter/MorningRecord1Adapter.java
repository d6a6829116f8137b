/*
 * Shows one inspection item of a morning-check record, read-only: name, description, remark, and
 * either a measured value or a normal/abnormal status. MorningCheckRecordAdapter creates one of
 * these as the inner adapter of each record row.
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
import com.dorlatec.teacher.bean.MorningCheckRecordBean;

public class MorningRecord1Adapter extends BaseQuickAdapter<MorningCheckRecordBean.ItemRecordbean.InspectDataBean,BaseViewHolder>{


    public MorningRecord1Adapter() {
        super(R.layout.item_morning_check_1_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MorningCheckRecordBean.ItemRecordbean.InspectDataBean bean) {
        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        TextView tv_project_value = helper.getView(R.id.tv_project_value);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        TextView tv_status_value = helper.getView(R.id.tv_status_value);

        LinearLayout ll_status = helper.getView(R.id.ll_status);

        tv_project_name.setText(bean.getName());
        tv_desc.setText(bean.getRemarks());
        // An empty or null remark shows as 无 (none).
        if(TextUtils.isEmpty(bean.getMsg())){
            tv_remark.setText("无");
        }else{
            tv_remark.setText(bean.getMsg());
        }

        // Type 1 shows the status as a reading with a Celsius sign, so status 36.5 shows 36.5℃.
        // Other types show 正常 (normal) in the first color only for status "1". Any other status,
        // including null, shows 异常 (abnormal) in the second color.
        if(bean.getType() == 1){
            tv_project_value.setText(bean.getStatus()+"℃");
            ll_status.setVisibility(View.GONE);
            tv_project_value.setVisibility(View.VISIBLE);
        }else{
            ll_status.setVisibility(View.VISIBLE);
            tv_project_value.setVisibility(View.GONE);
            if("1".equals(bean.getStatus())){
                tv_status_value.setTextColor(Color.parseColor("#42CF76"));
                tv_status_value.setText("正常");
            }else{
                tv_status_value.setTextColor(Color.parseColor("#FF604D"));
                tv_status_value.setText("异常");
            }
        }
    }
}
