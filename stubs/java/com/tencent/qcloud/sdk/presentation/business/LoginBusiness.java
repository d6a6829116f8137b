/*
 * Stand-in for the IM SDK demo modules (com.tencent.qcloud.sdk), part of a chat service that is
 * not rebuilt here: just enough for the app to run.
 */
package com.tencent.qcloud.sdk.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class LoginBusiness {
    public static void loginIm(String identifier, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, callBack);
    }
}
