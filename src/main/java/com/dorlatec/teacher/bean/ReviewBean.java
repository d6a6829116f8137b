/*
 * Comment with the commenter's name and picture, the content and the creation time, all read-only
 * strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 评论
 */
public class ReviewBean {
    private String name;
    private String picture;
    private String content;
    private String created_at;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
