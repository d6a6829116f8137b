/*
 * Message detail with title, content, int type and creation time. MessageListBean extends it by
 * adding an id.
 */
package com.dorlatec.teacher.bean;

/**
 * 消息详情
 */
public class MessageDetailsBean {
    private String title;
    private String content;
    private int type;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }
}
