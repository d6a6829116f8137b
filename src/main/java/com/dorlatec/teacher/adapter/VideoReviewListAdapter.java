/*
 * Binds review rows. The reviewer's picture goes through ImageLoader into the head image, and the
 * name and content fill their text views.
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

public class VideoReviewListAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {

    public VideoReviewListAdapter() {
        super(R.layout.item_video_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBean bean) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);

        // The time text is whatever TimeUtil.getMyDate returns for the bean's created_at value.
        tv_time.setText(TimeUtil.getMyDate(bean.getCreated_at()));
        tv_name.setText(bean.getName());
        tv_content.setText(bean.getContent());

        ImageLoader.display(mContext, bean.getPicture(), iv_head);
    }
}
