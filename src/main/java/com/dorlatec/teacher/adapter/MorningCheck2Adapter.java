/*
 * Binds a MorningCheckBean to a row, showing its picture through ImageLoader.display and its name.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MorningCheckBean;
import com.zj.public_lib.utils.ImageLoader;

public class MorningCheck2Adapter extends BaseQuickAdapter<MorningCheckBean,BaseViewHolder> {
    private String tage;
    public MorningCheck2Adapter(String tage) {
        super(R.layout.item_morning_check_2);
        this.tage = tage;
    }

    @Override
    protected void convert(BaseViewHolder helper, MorningCheckBean bean) {
        TextView tv_boby_name = helper.getView(R.id.tv_boby_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Unlike MorningCheckAdapter, this loads the picture with display rather than
        // disPlayCircleImage.
        ImageLoader.display(mContext, bean.getPicture(), iv_pic);
        // Concatenation passes setText a String whatever getName returns.
        tv_boby_name.setText(bean.getName()+"");

    }
}
