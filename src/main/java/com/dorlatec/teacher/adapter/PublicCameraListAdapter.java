/*
 * Binds camera-device rows into item_class_camera_list, showing each bean's tage as the camera
 * name and an online or offline badge chosen by its type. Each row has two click areas that open
 * activities. The common-problem screen needs only the context, while the feedback screen receives
 * the bean's id and kid.
 */
package com.dorlatec.teacher.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.CameraMommonPorblemActivity;
import com.dorlatec.teacher.activity.CameraProblemFeedBackActivity;
import com.dorlatec.teacher.bean.PublicCameraDeviceBean;

public class PublicCameraListAdapter extends BaseQuickAdapter<PublicCameraDeviceBean, BaseViewHolder> {
    private Handler handler;

    public PublicCameraListAdapter() {
        super(R.layout.item_class_camera_list);
        handler = new Handler();
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicCameraDeviceBean bean) {
        LinearLayout ll_problem_faeback = helper.getView(R.id.ll_problem_faeback);
        LinearLayout ll_common_problem = helper.getView(R.id.ll_common_problem);
        TextView tv_camera_status = helper.getView(R.id.tv_camera_status);
        ImageView iv_camera = helper.getView(R.id.imageview);
        TextView tv_camera_name = helper.getView(R.id.tv_camera_name);
        tv_camera_name.setText(bean.getTage());
        // Type 1 is online; every other type gets the offline badge back, as a reused row may
        // still show "online".
        if (bean.getType() == 1) {
            tv_camera_status.setBackgroundResource(R.drawable.shape_camera_status_2);
            tv_camera_status.setText("设备在线");
        } else {
            tv_camera_status.setBackgroundResource(R.drawable.shape_camera_status_1);
            tv_camera_status.setText("设备离线");
        }
        // Listeners are set again on every bind and replace those left from the row's previous
        // item, so the feedback click below always uses the bean currently bound to this row.
        ll_common_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraMommonPorblemActivity.startActivity(mContext);
            }
        });
        ll_problem_faeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id and kid become strings by concatenation with "", so an id of 12 is passed as
                // "12".
                CameraProblemFeedBackActivity.startActivity(mContext, bean.getId() + "", bean.getKid() + "");
            }
        });
    }
}
