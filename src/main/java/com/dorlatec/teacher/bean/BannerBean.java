/*
 * Holds the ad picture string of one carousel entry, read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 轮播图
 */
public class BannerBean {
    private String ad_picture;

    public String getAd_picture() {
        return ad_picture;
    }
}
