/*
 * Answers login questions for the chat account: the last identifier comes from the application
 * object, and needLogin compares an identifier with TIMManager's current login user.
 */
package com.dorlatec.teacher.chat.service;

import com.dorlatec.teacher.MyApplication;
import com.tencent.imsdk.TIMManager;

/**
 * 聊天账号的登录票据
 */
public class TLSService {
    private static final TLSService instance = new TLSService();

    public static TLSService getInstance() {
        return instance;
    }

    /** 上次登录的聊天账号 */
    public String getLastUserIdentifier() {
        return MyApplication.getInstance().getMIAoccunt();
    }

    /** 该账号当前没有登录聊天服务 */
    public boolean needLogin(String identifier) {
        // A null identifier always needs login, as does any identifier that differs from the
        // current login user.
        return identifier == null || !identifier.equals(TIMManager.getInstance().getLoginUser());
    }
}
