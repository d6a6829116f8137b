/*
 * Recycler adapter for class selection: each row shows the class name and one of four icons chosen
 * at random on each bind, so a recycled row's icon can change.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClasssSelectBean;

import java.util.Random;

public class ClassListAdapter extends BaseQuickAdapter<ClasssSelectBean, BaseViewHolder> {
    public ClassListAdapter() {
        super(R.layout.item_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasssSelectBean bean) {
        ImageView iv_class_icon = helper.getView(R.id.iv_class_icon);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        tv_class_name.setText(bean.getClass_name());

        //产生的随机数最大值为4,最小值为1

        int max = 4;
        int min = 1;
        Random random = new Random();

        // nextInt(4) gives 0 to 3; % 4 leaves that unchanged and + 1 shifts it to 1 to 4. For
        // example, 0 gives 1 and 3 gives 4, so one case below always matches.
        int s = random.nextInt(max) % (max - min + 1) + min;

        switch (s){
            case 1:
                iv_class_icon.setImageResource(R.drawable.select_class_icon_img_1);
                break;
            case 2:
                iv_class_icon.setImageResource(R.drawable.select_class_icon_img_2);
                break;
            case 3:
                iv_class_icon.setImageResource(R.drawable.select_class_icon_img_3);
                break;
            case 4:
                iv_class_icon.setImageResource(R.drawable.select_class_icon_img_4);
                break;

        }
    }
}
