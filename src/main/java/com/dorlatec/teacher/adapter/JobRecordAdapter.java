/*
 * Binds a job record row with its title, its content and a time formatted by TimeUtil.getJobDate,
 * and fills a GridView of its pictures through the nested PicAdapter. Each bind builds a new list
 * and a new PicAdapter over it, attaches the adapter, and then copies the record's URL entries
 * into that list.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.JobRecordBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;

public class JobRecordAdapter extends BaseQuickAdapter<JobRecordBean, BaseViewHolder> {
    public JobRecordAdapter() {
        super(R.layout.item_job_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobRecordBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        GridView gridview = helper.getView(R.id.gridview);
        ArrayList<JobRecordBean.UrlBean> datas = new ArrayList<>();
        PicAdapter  picAdapter = new PicAdapter(mContext, datas);
        gridview.setAdapter(picAdapter);
        // Filling the list after setAdapter still reaches the grid because PicAdapter keeps this
        // same list object. item.getUrl() must not be null, since ArrayList.addAll throws
        // NullPointerException on a null collection.
        datas.addAll(item.getUrl());
        // A change is signalled only when pictures were added; an empty list leaves the grid with
        // no cells.
        if (datas.size() != 0) {
            picAdapter.notifyDataSetChanged();
        }
        tv_content.setText(item.getContent());
        tv_time.setText(TimeUtil.getJobDate(item.getCreated_at()));
        tv_title.setText(item.getTitle());
    }
    static class PicAdapter extends BaseArrayListAdapter {

        private ArrayList<JobRecordBean.UrlBean> beans;

        public PicAdapter(Context context, ArrayList<JobRecordBean.UrlBean> beans) {
            super(context, beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_job_pic_record;
        }

        /**
         * Reads each picture URL by position from the list shared with the outer bind, so the
         * position must be below that list's size.
         */
        @Override
        public void onInitView(View view, int position) {
            ImageView iv_pic = (ImageView) get(view, R.id.iv_pic);
            ImageLoader.display(context, beans.get(position).getPicurl(), iv_pic);
        }

    }
}
