/*
 * Binds a parent's avatar, name, relation and phone to each row of a parent list. The message and
 * phone areas are registered as child click targets, so taps on them reach the host through the
 * library's item-child-click listener along with the row position.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.PatriarchListBean;
import com.zj.public_lib.utils.ImageLoader;

public class PatriarchListAdapter extends BaseQuickAdapter<PatriarchListBean, BaseViewHolder> {

    public PatriarchListAdapter() {
        super(R.layout.item_layout_patriarch_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatriarchListBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_relation = helper.getView(R.id.tv_relation);
        TextView tv_phone = helper.getView(R.id.tv_phone);

        ImageLoader.display(mContext, item.getPicture(), iv_head);
        tv_name.setText(item.getParent_name());
        tv_relation.setText(item.getRelation());
        tv_phone.setText(item.getPhone());

        // Registered on every bind; the library sends taps on these views to the item-child-click
        // listener, not the whole-item listener.
        helper.addOnClickListener(R.id.ll_message);
        helper.addOnClickListener(R.id.ll_phone);
    }
}
