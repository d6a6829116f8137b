/*
 * Binds one pending parent application to a row: the child's name and student number, the
 * applicant's name, relation and phone, and a picture loaded with disPlayCircleImage.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.PatriarchYetApproveBean;
import com.zj.public_lib.utils.ImageLoader;

public class PatriarchNoApproveAdapter extends BaseQuickAdapter<PatriarchYetApproveBean,BaseViewHolder> {
    private String tage;
    public PatriarchNoApproveAdapter(String tage) {
        super(R.layout.item_patriarch_no_approve);
        this.tage = tage;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatriarchYetApproveBean bean) {
        TextView tv_baby_name = helper.getView(R.id.tv_baby_name);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_student_num = helper.getView(R.id.tv_student_num);
        TextView tv_relation = helper.getView(R.id.tv_relation);
        TextView tv_phone = helper.getView(R.id.tv_phone);

        ImageLoader.disPlayCircleImage(mContext, bean.getPicture(), iv_pic);
        tv_baby_name.setText(bean.getStudent_name());
        tv_name.setText(bean.getName());
        tv_phone.setText(bean.getPhone());
        tv_relation.setText(bean.getRelation());
        tv_student_num.setText(bean.getStudent_no());

    }
}
