/*
 * Article list entry with id, title, thumbnail, introduction and creation time, all strings. There
 * are no setters or constructor arguments, so each field stays null unless it is filled
 * reflectively.
 */
package com.dorlatec.teacher.bean;

/**
 * 文章列表条目
 */
public class ArticleListBean {
    private String id;
    private String title;
    private String thumb;
    private String introduction;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreate_time() {
        return create_time;
    }
}
