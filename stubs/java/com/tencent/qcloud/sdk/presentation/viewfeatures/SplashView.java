/*
 * Stand-in for the IM SDK demo modules (com.tencent.qcloud.sdk), part of a chat service that is
 * not rebuilt here: just enough for the app to run.
 */
package com.tencent.qcloud.sdk.presentation.viewfeatures;

public interface SplashView {
    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
