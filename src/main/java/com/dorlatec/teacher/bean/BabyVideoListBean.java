/*
 * Holds only the url of one video in a set.
 */
package com.dorlatec.teacher.bean;

/**
 * 视频集里的视频
 */
public class BabyVideoListBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
