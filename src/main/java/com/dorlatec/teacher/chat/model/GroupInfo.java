/*
 * Lazily created shared singleton. clear resets the static field, so the next getInstance call
 * creates a new object.
 */
package com.dorlatec.teacher.chat.model;

/**
 * 群资料缓存，退出登录时清空
 */
public class GroupInfo {
    private static GroupInfo instance;

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    public void clear() {
        instance = null;
    }
}
