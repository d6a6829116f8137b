/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), a chat service that is not rebuilt here:
 * just enough for the app to run, kept in memory.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A conversation with its messages, kept in memory. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sent messages are kept; the answer comes on the main thread. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (manager.getLoginUser().isEmpty()) {
                    callBack.onError(6014, "not logged in");
                    return;
                }
                msg.from(manager.getLoginUser(), true);
                add(msg);
                callBack.onSuccess(msg);
            }
        });
    }

    /** The newest count messages, oldest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        // lastMsg is ignored in this stub, so every call gives the newest count messages; the SDK
        // reads back from lastMsg.
        final List<TIMMessage> result = new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    void add(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
        if (!msg.isSelf()) {
            unread++;
        }
    }
}
