/*
 * Binds one class-member row. The student's name goes into the text view, and the BabyBean's
 * picture value is logged and then loaded as a circular image through ImageLoader.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.BabyBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

public class MIClassStudentAdapter extends BaseQuickAdapter<BabyBean, BaseViewHolder> {


    public MIClassStudentAdapter() {
        super(R.layout.item_mi_class_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyBean item) {

        ImageView iv_student_pic = helper.getView(R.id.iv_student_pic);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);
        tv_student_name.setText(item.getName());

        Logutil.e("kestrel ======d=ddd ="+item.getPicture());

        // The image is loaded with the adapter's context through the same circular-image helper
        // that the other student lists here use.
        ImageLoader.disPlayCircleImage(mContext,item.getPicture(),iv_student_pic);

    }
}
