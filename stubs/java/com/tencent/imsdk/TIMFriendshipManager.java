/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), a chat service that is not rebuilt here:
 * just enough for the app to run, kept in memory.
 */
package com.tencent.imsdk;

/** The own profile, kept in memory. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }

    public void modifyProfile(final ModifyUserProfileParam param, final TIMCallBack callBack) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (manager.getLoginUser().isEmpty()) {
                    callBack.onError(6014, "not logged in");
                    return;
                }
                TIMUserProfile profile = manager.getProfile(manager.getLoginUser());
                if (param.nickname != null) {
                    profile.setNickName(param.nickname);
                }
                if (param.faceUrl != null) {
                    profile.setFaceUrl(param.faceUrl);
                }
                callBack.onSuccess();
            }
        });
    }

    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (manager.getLoginUser().isEmpty()) {
                    callBack.onError(6014, "not logged in");
                } else {
                    callBack.onSuccess(manager.getProfile(manager.getLoginUser()));
                }
            }
        });
    }
}
