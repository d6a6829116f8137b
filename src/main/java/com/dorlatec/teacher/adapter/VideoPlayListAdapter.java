/*
 * Binds video rows that share one GSYVideoHelper. Each bind builds a cover image loaded by Glide
 * and registers it with the helper for the row's position. Tapping the play button points the
 * helper at that position and the bean's URL, then starts playback. setVideoHelper must be called
 * before any row is bound, because convert and the click handler both use the two stored objects.
 */
package com.dorlatec.teacher.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.BabyVideoListBean;

public class VideoPlayListAdapter extends BaseQuickAdapter<BabyVideoListBean, BaseViewHolder> {

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public VideoPlayListAdapter() {
        super(R.layout.item_video_play_view);
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyVideoListBean item) {
        // A new cover ImageView is made on each bind and handed to the helper together with the
        // row's container and button. Glide caches the image on disk and shows default_video_bg
        // while loading and on failure.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.default_video_bg);
        options.error(R.drawable.default_video_bg);
        Glide.with(mContext).load(item.getUrl()).apply(options).into(imageView);
        FrameLayout listItemContainer = helper.getView(R.id.list_item_container);
        ImageView listItemBtn = helper.getView(R.id.list_item_btn);
        // The same tag "huang" is passed again on click below, together with the position read at
        // tap time.
        smallVideoHelper.addVideoPlayer(helper.getPosition(), imageView, "huang", listItemContainer, listItemBtn);
        listItemBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        smallVideoHelper.setPlayPositionAndTag(helper.getPosition(), "huang");
                        gsySmallVideoHelperBuilder.setVideoTitle("").setUrl(item.getUrl());
                        smallVideoHelper.startPlay();
                    }
                });
    }
}
