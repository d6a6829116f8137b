package com.dorlatec.teacher.bean;

/**
 * 消息列表条目
 */
public class MessageListBean {
    private String id;
    private String title;
    private String content;
    private int type;
    private String create_time;

    public String getId() {
        return id;
    }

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
