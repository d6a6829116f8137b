/*
 * Recycler adapter for a class's students, with the same binding as the student list adapter but
 * on the item_class_student layout. Each row shows the child's name and a circular picture, and
 * writes the picture value to the error log on every bind.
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

public class ClassStudentAdapter extends BaseQuickAdapter<BabyBean, BaseViewHolder> {
    public ClassStudentAdapter() {
        super(R.layout.item_class_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyBean bean) {
        ImageView iv_student_pic = helper.getView(R.id.iv_student_pic);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);

        tv_student_name.setText(bean.getName());
        Logutil.e("tester ======d=ddd ="+bean.getPicture());
        ImageLoader.disPlayCircleImage(mContext, bean.getPicture(), iv_student_pic);
    }
}
