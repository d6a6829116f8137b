/*
 * Recycler adapter for class albums, built like the child-album adapter: each bind loads the cover
 * from pic_url and sets the name, the description and created_at formatted by TimeUtil.getMyDate.
 * All views are overwritten on every bind, so recycled rows carry nothing from an earlier album.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClassAlbumBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

/**
 * One row per class album.
 */
public class ClassAlbumAdapter extends BaseQuickAdapter<ClassAlbumBean, BaseViewHolder> {
    public ClassAlbumAdapter() {
        super(R.layout.item_class_album_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbumBean bean) {
        ImageLoader.display(mContext, bean.getPic_url(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_album_name, bean.getName());
        helper.setText(R.id.tv_album_desc, bean.getDesc());
        helper.setText(R.id.tv_time, TimeUtil.getMyDate(bean.getCreated_at()));
    }
}
