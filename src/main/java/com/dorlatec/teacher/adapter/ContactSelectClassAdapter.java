/*
 * Binds each selectable class to a tile, setting its name and choosing one of four background
 * drawables from the row's adapter position.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClasssSelectBean;

public class ContactSelectClassAdapter extends BaseQuickAdapter<ClasssSelectBean, BaseViewHolder> {
    public ContactSelectClassAdapter() {
        super(R.layout.item_contact_select_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasssSelectBean bean) {

        ImageView iv_bg = helper.getView(R.id.iv_bg);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        tv_class_name.setText(bean.getClass_name());

        // The tests run from modulus 4 down and the first match wins: positions 0 to 6 get
        // leave_class4, leave_class_1, leave_class2, leave_class3, leave_class4, leave_class_1 and
        // leave_class3. Position 6 takes the %3 image because that test comes before %2.
        if (helper.getPosition() % 4 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class4);
        } else if (helper.getPosition() % 3 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class3);
        } else if (helper.getPosition() % 2 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class2);
        } else if (helper.getPosition() % 1 == 0) {
            iv_bg.setImageResource(R.drawable.leave_class_1);
        } else {
            iv_bg.setImageResource(R.drawable.leave_class4);
        }


    }
}
