/*
 * Recycler adapter for class videos: each row shows the fixed video_defautl_bg drawable rather
 * than a per-video image. It also shows the video's name, description and created_at formatted by
 * TimeUtil.getMyDate, using the same view ids as the album rows.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClassVideoBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

public class ClassVideoAdapter extends BaseQuickAdapter<ClassVideoBean, BaseViewHolder> {
    public ClassVideoAdapter() {
        super(R.layout.item_class_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassVideoBean bean) {
        ImageLoader.display(mContext, R.drawable.video_defautl_bg, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_album_name, bean.getName());
        helper.setText(R.id.tv_album_desc, bean.getDesc());
        helper.setText(R.id.tv_time, TimeUtil.getMyDate(bean.getCreated_at()));
    }
}
