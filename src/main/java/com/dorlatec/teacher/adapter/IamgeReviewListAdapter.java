/*
 * Binds one review entry to a row: the author's name, the content text, a creation time formatted
 * through TimeUtil.getMyDate, and the picture field loaded into the head image view.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ReviewBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

public class IamgeReviewListAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {

    public IamgeReviewListAdapter() {
        super(R.layout.item_iamge_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBean bean) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The raw created_at value is passed on unchanged, so its formatting and the handling of
        // odd values rest with TimeUtil.
        tv_time.setText(TimeUtil.getMyDate(bean.getCreated_at()));
        tv_name.setText(bean.getName());
        tv_content.setText(bean.getContent());
        ImageLoader.display(mContext, bean.getPicture(), iv_head);
    }
}
