/*
 * Builds a conversation-list row from a MiMessageBean whose type picks the source: 1 a group, 2 a
 * contact entry, anything else a parent entry. Each branch sets the avatar and the title.
 */
package com.dorlatec.teacher.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.MailListBean;
import com.dorlatec.teacher.bean.MiMessageBean;
import com.zj.public_lib.utils.ImageLoader;

public class MessageTitleAdapter extends BaseQuickAdapter<MiMessageBean,BaseViewHolder>{


    public MessageTitleAdapter() {
        super(R.layout.item_message_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiMessageBean bean) {

        if(bean.getType() == 1){
            ImageLoader.display(mContext,R.drawable.news_btn_class_normal,helper.<ImageView>getView(R.id.iv_pic));
            // The group name is followed by 群 (group), so a group named A shows as A群.
            helper.setText(R.id.tv_title,bean.getGroupBean().getGroup_name() + "群");

        }else if(bean.getType() == 2){
            MailListBean mailListBean = bean.getMailListBean();
            ImageLoader.display(mContext,mailListBean.getPicture(),helper.<ImageView>getView(R.id.iv_pic));
            // Both branches set the contact's name, so the class name does not change the title.
            if(!TextUtils.isEmpty(mailListBean.getClass_name()) && mailListBean.getClass_name() != null){
                helper.setText(R.id.tv_title,mailListBean.getName());
            }else{
                helper.setText(R.id.tv_title,mailListBean.getName());
            }

        }else{
            // With no contact bean this branch sets nothing, and the row keeps whatever image and
            // title it already had.
            if(bean.getMailListBean() != null){
                ImageLoader.display(mContext,R.drawable.news_btn_headmaster_normal,helper.<ImageView>getView(R.id.iv_pic));
                helper.setText(R.id.tv_title,bean.getMailListBean().getName() + "家长");
            }
        }
    }
}
