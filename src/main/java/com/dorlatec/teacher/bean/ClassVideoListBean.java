/*
 * One video in a class video set, with id, url and quondam_name, all read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 班级视频集里的视频
 */
public class ClassVideoListBean {
    private String id;
    private String url;
    private String quondam_name;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getQuondam_name() {
        return quondam_name;
    }
}
