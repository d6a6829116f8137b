/*
 * Stand-in for the IM SDK demo modules (com.tencent.qcloud.sdk), part of a chat service that is
 * not rebuilt here: just enough for the app to run.
 */
package com.tencent.qcloud.sdk.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/** Observers hear of changes through this event. */
public class GroupEvent extends Observable {
    private static GroupEvent instance;

    public static synchronized GroupEvent getInstance() {
        if (instance == null) {
            instance = new GroupEvent();
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // Gives the config back unchanged here; the demo module adds its group listener.
        return config;
    }
}
