/*
 * Shows one morning-check record per row: a time and a nested list of inspection items drawn by
 * MorningRecord1Adapter. Every bind gives the nested RecyclerView a fresh non-scrolling layout
 * manager and a fresh inner adapter. It then picks an empty view from the record type, which the
 * inner list shows when it has no items.
 */
package com.dorlatec.teacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MorningCheckRecordBean;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyLinManager;
import com.zj.public_lib.utils.PublicUtil;

import java.util.List;

public class MorningCheckRecordAdapter extends BaseQuickAdapter<MorningCheckRecordBean,BaseViewHolder>{
    /**
     * Replaced on every bind, so it holds only the inner adapter of the most recently bound row.
     */
    private MorningRecord1Adapter adapter;
    public MorningCheckRecordAdapter() {
        super(R.layout.item_morning_check_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MorningCheckRecordBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);

        MyLinManager myLinManager = new MyLinManager(mContext);
        myLinManager.setScrollEnabled(false);//设置recycler view 不能滚动问题
        recyclerview.setLayoutManager(myLinManager);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.requestFocus();



       adapter = new MorningRecord1Adapter();

        // Divider height is 1dp converted to pixels, e.g. 3 px at density 3.0; a rebound row keeps
        // the divider it got first.
        MyDecoration itemDecoration = new MyDecoration(PublicUtil.dip2px(mContext,1));
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(itemDecoration);
        }

        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        tv_time.setText(item.getTime());

        View view;
        // Only type 1 loads inspection data, and only when an item record is present. Type 2 and
        // any other type get no data, so their rest or leave empty view is what appears. A type 1
        // record with no items shows the plain empty view.
        if(item.getType() == 1){
            if(item.getItemRecordbean() != null){
                List<MorningCheckRecordBean.ItemRecordbean.InspectDataBean> inspect_data = item.getItemRecordbean().getInspect_data();
                adapter.setNewData(inspect_data);
            }
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_morning_check_empty_view,null);
        }else if(item.getType() == 2){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_morning_check_rest_empty_view,null);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_morning_check_leave_empty_view,null);
        }

        adapter.setEmptyView(view);


    }
}
