/*
 * Data holder for one scrolling notice with an id and its content; only the content has a setter.
 */
package com.zj.public_lib.bean;

/**
 * 滚动公告，来自消息列表
 */
public class NoticeBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
