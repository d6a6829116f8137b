/*
 * Logs the chat account out through TIMManager, but only when the given identifier is the one
 * currently logged in; init does nothing.
 */
package com.dorlatec.teacher.chat.service;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

/**
 * 聊天账号登录和退出
 */
public class TlsBusiness {
    /** 票据保存在本机，无需初始化 */
    public static void init(Context context) {
    }

    public static void logout(String identifier) {
        if (identifier != null && identifier.equals(TIMManager.getInstance().getLoginUser())) {
            TIMManager.getInstance().logout(null);
        }
    }
}
