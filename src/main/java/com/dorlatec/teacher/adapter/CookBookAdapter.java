/*
 * Binds a menu section row: a title, a colored icon, a nested grid of dishes served by
 * CookMenuAdapter, and a vertical line sized to the section's content. On each bind the grid gets
 * a new layout manager and child adapter. The content block is then measured, and the line height
 * and the colors follow from that measurement and from the row position.
 */
package com.dorlatec.teacher.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.CookBookBean;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyGridLayoutManager;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.List;

public class CookBookAdapter extends BaseQuickAdapter<CookBookBean, BaseViewHolder> {

    public CookBookAdapter() {
        super(R.layout.item_cook_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, CookBookBean bean) {
        RecyclerView gridview = helper.getView(R.id.gridview);
        TextView tv_title = helper.getView(R.id.tv_title);
        LinearLayout ll_content_height = helper.getView(R.id.ll_content_height);
        View v_line = helper.getView(R.id.v_line);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        tv_title.setText(bean.getTitle());
        List<CookBookBean.DataBean> contents = bean.getData();
        // With null or empty data the grid is emptied, so a recycled row shows none of an earlier
        // section's items.
        if (contents != null && contents.size() != 0) {
            Logutil.e("tester==========-----" + contents.size());
            // 4 is passed as the inner grid's column count, and scrolling is turned off on this
            // inner manager.
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 4);
            myGridLayoutManager.setScrollEnabled(false);
            gridview.setLayoutManager(myGridLayoutManager);
            CookMenuAdapter adapter = new CookMenuAdapter();
            // addItemDecoration adds to the existing decorations, so a row that is rebound keeps
            // the one it got first.
            if (gridview.getItemDecorationCount() == 0) {
                gridview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(mContext, 4), PublicUtil.dip2px(mContext, 2)));
            }
            adapter.openLoadAnimation();
            gridview.setAdapter(adapter);
            adapter.setNewData(contents);

        } else {
            gridview.setAdapter(null);
        }
        // Both measure specs are 0, which Android reads as UNSPECIFIED with no size, so the block
        // reports the height it wants without a parent limit. The line is that height less
        // dip2px(mContext, 5): for example, 300 px measured and 10 px returned gives 290.
        ll_content_height.measure(0, 0);
        int line_h = ll_content_height.getMeasuredHeight() - PublicUtil.dip2px(mContext, 5);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_line.getLayoutParams();
        // Only the first row sets a 5 px top margin here; the margins in other rows' params are
        // left as they are.
        if (helper.getPosition() == 0) {
            layoutParams.setMargins(0, 5, 0, 0);
        }

        layoutParams.height = line_h;
        v_line.setLayoutParams(layoutParams);

        // The tests run from modulus 5 down and the first match wins: positions 0 to 5 give blue,
        // yellow, violet, green, brown and blue. Position 8 gives brown because %4 is tested
        // before %2.
        if (helper.getPosition() % 5 == 0) {
            iv_icon.setImageResource(R.drawable.cook_blue);
            tv_title.setTextColor(Color.parseColor("#3DB1FA"));
        } else if (helper.getPosition() % 4 == 0) {
            iv_icon.setImageResource(R.drawable.cook_brown);
            tv_title.setTextColor(Color.parseColor("#FE8663"));
        } else if (helper.getPosition() % 3 == 0) {
            tv_title.setTextColor(Color.parseColor("#10CD5E"));
            iv_icon.setImageResource(R.drawable.cook_green);
        } else if (helper.getPosition() % 2 == 0) {
            tv_title.setTextColor(Color.parseColor("#DA7CFF"));
            iv_icon.setImageResource(R.drawable.cook_violet);
        } else if (helper.getPosition() % 1 == 0) {
            iv_icon.setImageResource(R.drawable.cook_yellow);
            tv_title.setTextColor(Color.parseColor("#E9BE67"));
        } else {
            tv_title.setTextColor(Color.parseColor("#3DB1FA"));
            iv_icon.setImageResource(R.drawable.cook_blue);
        }
    }
}
