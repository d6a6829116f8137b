/*
 * Binds a MorningCheck1Bean to a row, showing its picture through ImageLoader.disPlayCircleImage
 * and its name.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MorningCheck1Bean;
import com.zj.public_lib.utils.ImageLoader;

public class MorningCheckAdapter extends BaseQuickAdapter<MorningCheck1Bean,BaseViewHolder> {
    private String tage;
    public MorningCheckAdapter(String tage) {
        super(R.layout.item_morning_check);
        this.tage = tage;
    }

    @Override
    protected void convert(BaseViewHolder helper, MorningCheck1Bean bean) {
        TextView tv_baby_name = helper.getView(R.id.tv_baby_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageLoader.disPlayCircleImage(mContext, bean.getPicture(), iv_pic);
        // Concatenation passes setText a String whatever getName returns.
        tv_baby_name.setText(bean.getName()+"");

    }
}
