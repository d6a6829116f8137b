/*
 * Adds a read-only id on top of the inherited message fields.
 */
package com.dorlatec.teacher.bean;

/**
 * 消息列表条目：消息详情加上id
 */
public class MessageListBean extends MessageDetailsBean {
    private String id;

    public String getId() {
        return id;
    }
}
