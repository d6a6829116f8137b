/*
 * Fills one cell of the dish grid that CookBookAdapter nests in each section, showing a dish's
 * name and loading its picture from the pic field into the cell's image view.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.CookBookBean;
import com.zj.public_lib.utils.ImageLoader;

public class CookMenuAdapter extends BaseQuickAdapter<CookBookBean.DataBean, BaseViewHolder> {
    public CookMenuAdapter() {
        super(R.layout.item_cook_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, CookBookBean.DataBean item) {
        TextView tv_cook_mnue_name = helper.getView(R.id.tv_cook_mnue_name);
        ImageView iv_cook_pic = helper.getView(R.id.iv_cook_pic);
        ImageLoader.display(mContext, item.getPic(), iv_cook_pic);
        tv_cook_mnue_name.setText(item.getName());
    }
}
