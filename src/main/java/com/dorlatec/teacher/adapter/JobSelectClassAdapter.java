/*
 * Binds each class choice on the job screen to a tile, setting the class name and picking one of
 * four background images from the adapter position.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClasssSelectBean;

public class JobSelectClassAdapter extends BaseQuickAdapter<ClasssSelectBean, BaseViewHolder> {
    public JobSelectClassAdapter() {
        super(R.layout.item_job_select_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasssSelectBean bean) {

        ImageView iv_bg = helper.getView(R.id.iv_bg);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        tv_class_name.setText(bean.getClass_name());

        // The tests run from modulus 4 down and the first match wins: positions 0 to 6 get
        // icon_class_img_4, _1, _2, _3, _4, _1 and _3. Position 6 falls to %3 before %2 is tested.
        if (helper.getPosition() % 4 == 0) {
            iv_bg.setImageResource(R.drawable.icon_class_img_4);
        } else if (helper.getPosition() % 3 == 0) {
            iv_bg.setImageResource(R.drawable.icon_class_img_3);
        } else if (helper.getPosition() % 2 == 0) {
            iv_bg.setImageResource(R.drawable.icon_class_img_2);
        } else if (helper.getPosition() % 1 == 0) {
            iv_bg.setImageResource(R.drawable.icon_class_img_1);
        } else {
            iv_bg.setImageResource(R.drawable.icon_class_img_4);
        }


    }
}
