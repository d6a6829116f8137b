/*
 * Binds one parent-record row per bean into item_patriarch_yet_approve. For each row the library
 * calls convert, which loads the picture through ImageLoader and copies the student name, parent
 * name, phone, relation and student number into their text views. It then picks a status icon from
 * verify_status.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.PatriarchYetApproveBean;
import com.zj.public_lib.utils.ImageLoader;

public class PatriarchYetApproveAdapter extends BaseQuickAdapter<PatriarchYetApproveBean, BaseViewHolder> {
    private String tage;

    public PatriarchYetApproveAdapter(String tage) {
        super(R.layout.item_patriarch_yet_approve);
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
        ImageView iv_status = helper.getView(R.id.iv_status);
        ImageLoader.display(mContext, bean.getPicture(), iv_pic);
        tv_baby_name.setText(bean.getStudent_name());
        tv_name.setText(bean.getName());
        tv_phone.setText(bean.getPhone());
        tv_relation.setText(bean.getRelation());
        tv_student_num.setText(bean.getStudent_no());
        // Only the exact string "1" selects icon_yet_approve; any other value, null included, gets
        // patriarch_refaue_icon. Both branches set an image, so a reused row never keeps the
        // previous row's icon.
        if ("1".equals(bean.getVerify_status())) {
            iv_status.setImageResource(R.drawable.icon_yet_approve);
        } else {
            iv_status.setImageResource(R.drawable.patriarch_refaue_icon);
        }
    }
}
