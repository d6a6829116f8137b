/*
 * Homework with title, content, creation time and a list of picture entries, each UrlBean carrying
 * one picurl. JobRecordBean extends it with an id.
 */
package com.dorlatec.teacher.bean;

import java.util.List;

/**
 * 作业
 */
public class JobDetailsBean {
    private String title;
    private String content;
    private String created_at;
    private List<UrlBean> url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns the stored list, which is null when nothing filled it.
     */
    public List<UrlBean> getUrl() {
        return url;
    }

    /** 作业图片 */
    public static class UrlBean {
        private String picurl;

        public String getPicurl() {
            return picurl;
        }
    }
}
