/*
 * Adapter for the video thumbnail grid: each item of item_video_list only loads the image at the
 * bean's url into iv_pic, and it sets no text and no click handlers.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.BabyVideoListBean;
import com.zj.public_lib.utils.ImageLoader;

public class BabyVideoListAdapter extends BaseQuickAdapter<BabyVideoListBean, BaseViewHolder> {
    public BabyVideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyVideoListBean bean) {

        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);

        ImageLoader.display(mContext, bean.getUrl(), iv_pic);
    }
}
