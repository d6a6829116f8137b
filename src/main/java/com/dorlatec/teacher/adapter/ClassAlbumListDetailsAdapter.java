/*
 * Grid adapter for the pictures in one class album. Each cell of item_select_album_list only loads
 * the bean's url into iv_pic, the same way the child-album picture grid does.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ClassAlbumDetailsListBean;
import com.zj.public_lib.utils.ImageLoader;

public class ClassAlbumListDetailsAdapter extends BaseQuickAdapter<ClassAlbumDetailsListBean, BaseViewHolder> {
    public ClassAlbumListDetailsAdapter() {
        super(R.layout.item_select_album_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbumDetailsListBean bean) {
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        ImageLoader.display(mContext, bean.getUrl(), iv_pic);
    }
}
