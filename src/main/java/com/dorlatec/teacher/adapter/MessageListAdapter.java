/*
 * Binds message entries to rows: title, content, a formatted creation time, and a type label with
 * a matching background. The constructor gives only the row layout, so data arrives through the
 * library's own data methods.
 */
package com.dorlatec.teacher.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MessageListBean;
import com.zj.public_lib.utils.TimeUtil;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_object = helper.getView(R.id.tv_object);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);

        tv_content.setText(item.getContent());
        tv_title.setText(item.getTitle());
        // Cleared on every bind, so a recycled row never shows text from an earlier message.
        tv_object.setText("");

        tv_time.setText(TimeUtil.getMyDate(item.getCreate_time()));
        // Type 1 is labelled system notice, 2 announcement and 3 notice. Any other value, such as
        // 0, gets the same label and background as 3.
        switch (item.getType()) {
            case 1:
                tv_type.setText("系统通知");
                tv_type.setBackgroundResource(R.drawable.shape_message_type_2);
                break;
            case 2:
                tv_type.setText("公告");
                tv_type.setBackgroundResource(R.drawable.shape_message_type_3);
                break;
            case 3:
                tv_type.setText("通知");
                tv_type.setBackgroundResource(R.drawable.shape_message_type_1);
                break;
            default:
                tv_type.setText("通知");
                tv_type.setBackgroundResource(R.drawable.shape_message_type_1);
                break;
        }
    }
}
