/*
 * Fills a contact-picker row for one child with the child's name and a round-cropped photo loaded
 * from the picture field.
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

public class ContactSelectStudentAdapter extends BaseQuickAdapter<BabyBean, BaseViewHolder> {
    public ContactSelectStudentAdapter() {
        super(R.layout.item_contact_select_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyBean bean) {
        ImageView iv_student_pic = helper.getView(R.id.iv_student_pic);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);
            tv_student_name.setText(bean.getName());
        // Writes the picture value to the error log on every bind, so scrolling a long list
        // produces one log line per row shown.
        Logutil.e("tester ======d=ddd =" + bean.getPicture());
        ImageLoader.disPlayCircleImage(mContext, bean.getPicture(), iv_student_pic);
    }
}
