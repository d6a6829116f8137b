/*
 * Process-wide holder for the logged-in chat account's id and signature, reached through one
 * eagerly created instance; both fields stay null until set.
 */
package com.dorlatec.teacher.chat.model;

/**
 * 当前登录的聊天账号
 */
public class UserInfo {
    private static final UserInfo ourInstance = new UserInfo();
    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return ourInstance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
