/*
 * Binds Conversations to item_conversation rows in a BaseQuickAdapter. For each row, convert sets
 * the title and avatar by conversation type. Group and one-to-one conversations with an identifier
 * start an asynchronous lookup of group details or of a user profile; other types, and
 * conversations without an identifier, use the conversation's own name and avatar at once. The
 * last-message summary, its time and the unread badge are set synchronously. The identifier stored
 * as the name view's tag lets each lookup callback drop its answer when the row has since been
 * bound to another conversation.
 */
package com.dorlatec.teacher.chat.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.chat.model.Conversation;
import com.dorlatec.teacher.chat.utils.TimeUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.qcloud.sdk.ui.CircleImageView;
import com.zj.public_lib.utils.CircleTransform;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.List;

public class Conversation1Adapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public Conversation1Adapter(List<Conversation> conversationList) {
        super(R.layout.item_conversation, conversationList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation data) {
        TextView tvName = helper.getView(R.id.name);
        CircleImageView avatar = helper.getView(R.id.avatar);
        TextView lastMessage = helper.getView(R.id.last_message);
        TextView time = helper.getView(R.id.message_time);
        TextView unread = helper.getView(R.id.unread_num);

        // type is read once and captured by the one-to-one callbacks below.
        TIMConversationType type = data.getType();
        // The name keeps which conversation the row shows; a lookup answered after the row was
        // recycled for another one is dropped.
        tvName.setTag(data.getIdentify());
        if (type==TIMConversationType.Group){
           String identify= data.getIdentify();
            Logutil.e("dbg ====群聊=="+data.getLastMessageSummary());
            // Without an identifier there is nothing to look up, so the local name and avatar
            // resource are used.
            if (TextUtils.isEmpty(identify)){
                tvName.setText(data.getName());
                avatar.setImageResource(data.getAvatar());
            }else {
                // Groups always get the fixed group picture; the lookup below changes only the
                // name.
                avatar.setImageResource(R.drawable.class_group_head_url);
                TIMValueCallBack<List<TIMGroupDetailInfo>> cb = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // On error the local name is used, but only while the row still shows this
                        // group.
                        if (identify.equals(tvName.getTag())) {
                            tvName.setText(data.getName());
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> infoList) {
                        if (!identify.equals(tvName.getTag())) {
                            return;
                        }
                        // A dissolved group has no details and keeps the local name.
                        if (infoList.isEmpty()) {
                            tvName.setText(data.getName());
                            return;
                        }
                        Logutil.e("dbg ====== "+infoList.get(0).getGroupName());
                        // A single group id was requested, so the first detail entry holds its
                        // name.
                        tvName.setText(infoList.get(0).getGroupName());
                    }
                };
                ArrayList<String> groupList = new ArrayList<>();
                groupList.add(identify);
                TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupList,cb);
            }
        }else if (type==TIMConversationType.C2C){
            Logutil.e("dbg ====单聊=="+data.getLastMessageSummary());
            String identify = data.getIdentify();
            if (TextUtils.isEmpty(identify)) {
                tvName.setText(data.getName());
                avatar.setImageResource(data.getAvatar());
            }else {
                // The one identifier is wrapped in a list, because the profile request takes a
                // list.
                List<String> users = new ArrayList<>();
                users.add(identify);
                TIMFriendshipManagerExt.getInstance().getFriendsProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        Logutil.e("dbg ===== 获取好友消息失败");
                        if (!identify.equals(tvName.getTag())) {
                            return;
                        }
                        tvName.setText(data.getName());
                        if(type==TIMConversationType.Group){
                            avatar.setImageResource(R.drawable.class_group_head_url);
                        }else {
                            avatar.setImageResource(data.getAvatar());
                        }


                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        if (!identify.equals(tvName.getTag())) {
                            return;
                        }
                        // An unknown or deleted user has no profile and keeps the local name and
                        // avatar.
                        if (timUserProfiles.isEmpty()) {
                            tvName.setText(data.getName());
                            avatar.setImageResource(data.getAvatar());
                            return;
                        }
                        Logutil.e("dbg ==result11=" + timUserProfiles.get(0).getFaceUrl());
                        // An empty nickname falls back to the local name rather than showing a
                        // blank title.
                        if (TextUtils.isEmpty(timUserProfiles.get(0).getNickName())) {
                            tvName.setText(data.getName());
                        }else {
                            tvName.setText(timUserProfiles.get(0).getNickName());
                        }
                        if(type==TIMConversationType.Group){
                            avatar.setImageResource(R.drawable.class_group_head_url);
                        }else {
                            // With disk caching off, the face image is fetched again on each bind;
                            // the local avatar resource shows while loading and on failure, and a
                            // circle transform crops the image.
                            RequestOptions options = new RequestOptions();
                            options.diskCacheStrategy(DiskCacheStrategy.NONE);
                            options.placeholder(data.getAvatar());
                            options.error(data.getAvatar());
                            options.transform(new CircleTransform(mContext));
                            // avatar is the view fetched at the start of this convert call,
                            // already checked by the tag test above.
                            Glide.with(mContext).load(timUserProfiles.get(0).getFaceUrl()).apply(options).into(avatar);
                        }

                    }
                });
            }



        }else {
            // Conversation types other than group and C2C get only the local name and avatar.
            Logutil.e("dbg ====其他=="+data.getLastMessageSummary());
            tvName.setText(data.getName());
            avatar.setImageResource(data.getAvatar());

        }
        // These lines run for every type without waiting for any lookup, so the summary and time
        // do not depend on its answer.
        lastMessage.setText(data.getLastMessageSummary());

        time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));


        long unRead = data.getUnreadNum();
        // A count of 0 or less hides the badge; INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (unRead <= 0) {
            unread.setVisibility(View.INVISIBLE);
        } else {
            unread.setVisibility(View.VISIBLE);
            String unReadStr = String.valueOf(unRead);
            // Counts 1 to 9 use point1 with the digit, and 10 to 99 use point2 with the number.
            // Above 99, point2 shows the time_more string instead, so 5 shows "5", 42 shows "42"
            // and 150 shows that string.
            if (unRead < 10) {
                unread.setBackground(mContext.getResources().getDrawable(R.drawable.point1));
            } else {
                unread.setBackground(mContext.getResources().getDrawable(R.drawable.point2));
                if (unRead > 99) {
                    unReadStr = mContext.getResources().getString(R.string.time_more);
                }
            }
            unread.setText(unReadStr);
        }

    }
}
