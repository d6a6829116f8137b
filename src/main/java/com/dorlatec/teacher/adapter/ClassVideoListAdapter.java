/*
 * Binds each video entry to a list row: the row's text shows the entry's name, and the image view
 * loads the entry's URL through Glide with a fixed default picture.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClassVideoListBean;

public class ClassVideoListAdapter extends BaseQuickAdapter<ClassVideoListBean, BaseViewHolder> {
    public ClassVideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassVideoListBean bean) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.getQuondam_name());

        // Options are built anew on each bind, and the same default drawable is both the
        // placeholder while loading and the error image, so a failed load still leaves a picture
        // in the row.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.default_video_bg);
        options.error(R.drawable.default_video_bg);

        Glide.with(mContext).load(bean.getUrl()).apply(options).into(iv_pic);

        tv_name.setText(bean.getQuondam_name());
    }
}
