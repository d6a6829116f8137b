/*
 * Lazily created shared singleton. clear drops the static instance, so the next getInstance call
 * creates a fresh one.
 */
package com.dorlatec.teacher.chat.model;

/**
 * 好友资料缓存，退出登录时清空
 */
public class FriendshipInfo {
    private static FriendshipInfo instance;

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    public void clear() {
        instance = null;
    }
}
