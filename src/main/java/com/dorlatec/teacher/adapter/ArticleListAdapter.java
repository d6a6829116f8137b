/*
 * Recycler adapter for article rows: each bind loads the thumbnail into iv_pic and sets the title,
 * the introduction and create_time passed through TimeUtil.getMyDate. Every field is rewritten on
 * each bind, so recycled rows never keep the previous article's content.
 */
package com.dorlatec.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.ArticleListBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean, BaseViewHolder> {
    public ArticleListAdapter() {
        super(R.layout.item_article_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean bean) {
        ImageLoader.display(mContext, bean.getThumb(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_time, TimeUtil.getMyDate(bean.getCreate_time()));
        helper.setText(R.id.tv_desc, bean.getIntroduction());
    }
}
