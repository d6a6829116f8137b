/*
 * Lists camera groups by name, each with a bound-device status text whose wording and color depend
 * on the bean's count.
 */
package com.dorlatec.teacher.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.PublicTotalBean;

public class PublicCameraAdapter extends BaseQuickAdapter<PublicTotalBean, BaseViewHolder> {
    public PublicCameraAdapter() {
        super(R.layout.item_public_camera);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicTotalBean bean) {
        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        tv_type_name.setText(bean.getName());
        // A count of 0 shows the unbound text in red. Any other count, negative included, takes
        // the else branch; for example, count 3 gives "已绑定3个" in main_color.
        if (bean.getCount() == 0) {
            tv_status.setText("未绑定设备");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tv_status.setText("已绑定" + bean.getCount() + "个");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
    }
}
