/*
 * Base for chat messages that wrap an IM SDK message. Subclasses render themselves into a
 * ChatAdapter row and supply a summary, and getBubbleView prepares the row for the sender's side.
 */
package com.dorlatec.teacher.chat.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorlatec.teacher.chat.adapters.ChatAdapter;
import com.tencent.imsdk.TIMMessage;

/**
 * 聊天消息
 */
public abstract class Message {
    /**
     * Set by subclass constructors; isSelf and getSender dereference it.
     */
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    /** 把消息显示到条目里 */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /** 会话列表里显示的摘要 */
    public abstract String getSummary();

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    /** 显示自己或对方一侧，清空并返回气泡 */
    protected RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // Hides the system, sending and error views first, since a reused row may still show them.
        viewHolder.systemMessage.setVisibility(View.GONE);
        viewHolder.sending.setVisibility(View.GONE);
        viewHolder.error.setVisibility(View.GONE);
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            // Clears the bubble so that views added by a previous binding do not pile up.
            viewHolder.rightMessage.removeAllViews();
            return viewHolder.rightMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        // The sender name is shown only on the other party's side.
        viewHolder.sender.setText(getSender());
        viewHolder.leftMessage.removeAllViews();
        return viewHolder.leftMessage;
    }
}
