/*
 * Recycler adapter for a class's cameras: each row shows the camera's tage as its name, an online
 * or offline badge and two buttons. The feedback button opens CameraProblemFeedBackActivity with
 * the camera's id and kid as strings, and the common-problem button opens
 * CameraMommonPorblemActivity.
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
import com.dorlatec.teacher.bean.ClassCameraDeviceBean;
import com.zj.public_lib.utils.Logutil;

public class ClassCameraListAdapter extends BaseQuickAdapter<ClassCameraDeviceBean, BaseViewHolder> {
    public ClassCameraListAdapter() {
        super(R.layout.item_class_camera_list);
    }

     private Handler handler=new Handler();

    @Override
    protected void convert(BaseViewHolder helper, ClassCameraDeviceBean bean) {
        LinearLayout ll_problem_faeback = helper.getView(R.id.ll_problem_faeback);
        LinearLayout ll_common_problem = helper.getView(R.id.ll_common_problem);
        TextView tv_camera_status = helper.getView(R.id.tv_camera_status);
        ImageView iv_camera = helper.getView(R.id.imageview);
        TextView tv_camera_name = helper.getView(R.id.tv_camera_name);

        tv_camera_name.setText(bean.getTage());
        Logutil.e("jtester=============type===="+bean.getType() );

        // Type 1 is online; every other type gets the offline style back, as a recycled row may
        // still show an earlier item's.
        if(bean.getType()==1){
            tv_camera_status.setBackgroundResource(R.drawable.shape_camera_status_2);
            tv_camera_status.setText("设备在线");
        }else{
            tv_camera_status.setBackgroundResource(R.drawable.shape_camera_status_1);
            tv_camera_status.setText("设备离线");
        }

        // Listeners are set on every bind, replacing the ones from a recycled row's earlier item.
        // Each one captures this bind's bean, so a click uses the camera currently shown.
        ll_problem_faeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id and kid are turned into strings by appending "", so id 12 and kid 3 become
                // "12" and "3".
                CameraProblemFeedBackActivity.startActivity(mContext,bean.getId()+"",bean.getKid()+"");
            }
        });

        ll_common_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the common-problem page without any camera data, so it is the same for
                // every row.
                CameraMommonPorblemActivity.startActivity(mContext);
            }
        });

    }
}
