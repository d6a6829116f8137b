/*
 * Grid adapter for the pictures inside one child's album. Each cell of item_select_album_list only
 * loads the picture at its url into iv_pic, with no text or click handling.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.BabyAlbumDetailsListBean;
import com.zj.public_lib.utils.ImageLoader;

public class BabyAlbumListDetailsAdapter extends BaseQuickAdapter<BabyAlbumDetailsListBean, BaseViewHolder> {
    public BabyAlbumListDetailsAdapter() {
        super(R.layout.item_select_album_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyAlbumDetailsListBean bean) {
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        ImageLoader.display(mContext, bean.getUrl(), iv_pic);
    }
}
