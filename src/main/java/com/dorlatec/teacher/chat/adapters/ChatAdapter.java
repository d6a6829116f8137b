/*
 * Binds chat Messages to rows of one layout for an AdapterView. getView reuses a recycled row or
 * inflates a new one, caching its child views in a ViewHolder, and lets Message.showMessage fill
 * the holder. It then loads the avatar: for the user's own messages from the cached user info, or,
 * if that is absent, from an asynchronous self-profile request; for other senders from an
 * asynchronous friend-profile request per row. The view and viewHolder fields hold the row built
 * most recently, and getItemId reads view from there.
 */
package com.dorlatec.teacher.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.chat.model.Message;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.zj.public_lib.utils.CircleTransform;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ArrayAdapter<Message> {

    private final String TAG = "ChatAdapter";
    private int resourceId;
    /**
     * Overwritten on every getView call, so it tracks the last row built rather than any
     * particular position.
     */
    private View view;
    private ViewHolder viewHolder;

    public ChatAdapter(final Context context, final int resource, final List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(final int position) {
        // Returns the id of the last row getView built, or the position itself before any row
        // exists; hasStableIds above declares these ids stable.
        return view != null ? view.getId() : position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // A recycled row still carries the holder stored by setTag below, so the findViewById
        // lookups run only once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the root's own layout_ attributes are not resolved
            // against the list.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = view.findViewById(R.id.rightPanel);
            viewHolder.sending = view.findViewById(R.id.sending);
            viewHolder.error = view.findViewById(R.id.sendError);
            viewHolder.rightAvatar = view.findViewById(R.id.rightAvatar);
            viewHolder.leftAvatar = view.findViewById(R.id.leftAvatar);
            // sendAvatar and rightAvatar both look up R.id.rightAvatar, so they are the same
            // ImageView.
            viewHolder.sendAvatar = view.findViewById(R.id.rightAvatar);
            viewHolder.sender = view.findViewById(R.id.sender);
            viewHolder.rightDesc = view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = view.findViewById(R.id.systemMessage);
            view.setTag(viewHolder);
        }
        // For a position at or past getCount, the row is returned with whatever its holder last
        // showed.
        if (position < getCount()) {
            Message data = getItem(position);
            // showMessage fills the holder first; the avatar work below only sets images on
            // rightAvatar or leftAvatar.
            data.showMessage(viewHolder, getContext());
            // the callbacks below run later; keep this row's holder
            final ViewHolder holder = viewHolder;

            if (data.isSelf()) {
                // With cached user info the picture loads at once; otherwise the self profile is
                // requested and the avatar is set when the request answers.
                if (MyApplication.getInstance().getUserInfo() != null) {
                    ImageLoader.disPlayCircleImage(getContext(), MyApplication.getInstance().getUserInfo().getPicture(), viewHolder.rightAvatar);
                } else {
                    // 获取自己的资料
                    TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                        @Override
                        public void onError(int i, String s) {
                            // A failed profile request leaves the default own-head picture.
                            holder.rightAvatar.setImageResource(R.drawable.head_me);
                        }

                        @Override
                        public void onSuccess(TIMUserProfile timUserProfile) {
                            Logutil.e("dbg =22222==" + timUserProfile.getFaceUrl());

                            RequestOptions options = new RequestOptions();
                            // With no disk cache, each load fetches the face URL again; head_me
                            // shows while loading and on failure, and the result is cropped to a
                            // circle.
                            options.diskCacheStrategy(DiskCacheStrategy.NONE);
                            options.fitCenter();
                            options.placeholder(R.drawable.head_me);
                            options.error(R.drawable.head_me);
                            options.transform(new CircleTransform(getContext()));
                            Glide.with(getContext()).load(timUserProfile.getFaceUrl()).apply(options).into(holder.rightAvatar);
                        }
                    });
                }
            } else {

                List<String> users = new ArrayList<>();
                final String sender = data.getSender();
                // The profile API takes a list, so the one sender is wrapped in a single-element
                // list.
                users.add(sender);
                // The avatar keeps whose picture it waits for; an answer that comes after the row
                // was recycled for another sender is dropped.
                holder.leftAvatar.setTag(R.id.leftAvatar, sender);
                TIMFriendshipManagerExt.getInstance().getFriendsProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    Logutil.e("dbg ===== 获取好友消息失败");
                    // The default picture is set only if the avatar still waits for this sender.
                    if (sender.equals(holder.leftAvatar.getTag(R.id.leftAvatar))) {
                        holder.leftAvatar.setImageResource(R.drawable.head_other);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> result) {
                    if (!sender.equals(holder.leftAvatar.getTag(R.id.leftAvatar))) {
                        return;
                    }
                    // An unknown or deleted sender has no profile and keeps the default picture.
                    if (result.isEmpty()) {
                        holder.leftAvatar.setImageResource(R.drawable.head_other);
                        return;
                    }
                    // Only one user was requested, so the first entry is taken as this sender's
                    // profile.
                    Logutil.e("dbg ===" + result.get(0).getFaceUrl());
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.fitCenter();
                    options.placeholder(R.drawable.head_other);
                    options.error(R.drawable.head_other);
                    options.transform(new CircleTransform(getContext()));
                    // The image goes into the captured holder, still showing this sender.
                    Glide.with(getContext()).load(result.get(0).getFaceUrl()).apply(options).into(holder.leftAvatar);
                }
             });

            }
        }

        return view;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; the fields are filled once when
     * a row is inflated and are passed to Message.showMessage on every bind.
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public ImageView rightAvatar;
        public ImageView leftAvatar;
        public ImageView sendAvatar;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;

    }
}
