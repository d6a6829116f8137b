/*
 * Wraps an IM SDK conversation for the conversation list and reads its peer, type, unread count
 * and last message on every call instead of caching them. The summary is built through
 * TextMessage, and compareTo sorts by last message time.
 */
package com.dorlatec.teacher.chat.model;

import com.dorlatec.teacher.R;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

/**
 * 会话列表里的一个会话
 */
public class Conversation implements Comparable<Conversation> {
    private final TIMConversation conversation;

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    public String getIdentify() {
        return conversation.getPeer();
    }

    public String getName() {
        // Uses the peer id as the display name, the same value getIdentify returns.
        return conversation.getPeer();
    }

    public int getAvatar() {
        return conversation.getType() == TIMConversationType.Group ? R.drawable.class_group_head_url : R.drawable.head_other;
    }

    public String getLastMessageSummary() {
        TIMMessage last = conversation.getLastMsg();
        // Treats the last message as text, so only its text elements appear. A conversation with
        // no last message gives an empty string.
        return last == null ? "" : new TextMessage(last).getSummary();
    }

    /** 秒 */
    public long getLastMessageTime() {
        TIMMessage last = conversation.getLastMsg();
        // A conversation with no last message counts as time 0, so it sorts after any conversation
        // with a positive timestamp.
        return last == null ? 0 : last.timestamp();
    }

    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    /** 最近的在前 */
    @Override
    public int compareTo(Conversation another) {
        // The arguments are swapped so that larger timestamps come first. With this at 200 and
        // another at 100, Long.compare(100, 200) returns -1, which puts this first.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }
}
