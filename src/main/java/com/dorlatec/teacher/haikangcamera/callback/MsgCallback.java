package com.dorlatec.teacher.haikangcamera.callback;

/**
 * Single callback that carries one of the MsgIds codes plus a payload whose type depends on the
 * code.
 */
public interface MsgCallback {

    /**
     * 回调
     * @param msgid
     *            消息ID
     * @param data
     *            产生的数据
     */
    void onMsg(int msgid, Object data);
}
