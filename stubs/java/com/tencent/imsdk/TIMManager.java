/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), a chat service that is not rebuilt here:
 * just enough for the app to run, kept in memory.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Login state, listeners and the profiles known on this device. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private TIMOfflinePushListener offlinePushListener;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser = "";
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /** Accepted for a non-empty user and signature; the answer comes on the main thread. */
    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        final boolean ok = identifier != null && !identifier.isEmpty() && userSig != null && !userSig.isEmpty();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    loginUser = identifier;
                    callBack.onSuccess();
                } else {
                    callBack.onError(6017, "invalid identifier or user sig");
                }
            }
        });
    }

    public void logout(TIMCallBack callBack) {
        // In this stub logout ends at once and calls back on the calling thread; the SDK answers
        // later.
        loginUser = "";
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMUserProfile getProfile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile();
            profiles.put(identifier, profile);
        }
        return profile;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public List<TIMConversation> getConversationList() {
        return Collections.unmodifiableList(new ArrayList<>(conversations.values()));
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /**
     * The service side of this stand-in: a text from another user arrives in the conversation
     * and the message listeners hear of it.
     */
    public void receiveMessage(TIMConversationType type, String peer, String sender, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.from(sender, false);
        getConversation(type, peer).add(msg);
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onNewMessages(msgs);
        }
    }

    /** The service delivers a group message while the app is in the background. */
    public void pushOffline(String title, String content, TIMGroupReceiveMessageOpt opt) {
        if (offlinePushListener != null) {
            offlinePushListener.handleNotification(new TIMOfflinePushNotification(title, content, opt));
        }
    }

    /** The service tells this device that its user was logged in elsewhere. */
    public void forceOffline() {
        loginUser = "";
        if (userConfig.getUserStatusListener() != null) {
            userConfig.getUserStatusListener().onForceOffline();
        }
    }

    /** The service tells this device that the user's signature has expired. */
    public void expireUserSig() {
        if (userConfig.getUserStatusListener() != null) {
            userConfig.getUserStatusListener().onUserSigExpired();
        }
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }
}
