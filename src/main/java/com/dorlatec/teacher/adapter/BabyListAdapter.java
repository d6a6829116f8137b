/*
 * Recycler adapter for a student list: each row shows the child's name and loads the picture as a
 * circle through ImageLoader.disPlayCircleImage. The picture value is written to the error log on
 * every bind before loading, so scrolling logs once for each row shown.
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

public class BabyListAdapter extends BaseQuickAdapter<BabyBean, BaseViewHolder> {
    public BabyListAdapter() {
        super(R.layout.item_student_list);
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
