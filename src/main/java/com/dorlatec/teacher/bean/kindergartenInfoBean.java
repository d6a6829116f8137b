/*
 * Kindergarten introduction with id, name, summary and picture, all read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 幼儿园简介
 */
public class kindergartenInfoBean {
    private String id;
    private String name;
    private String summary;
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicture() {
        return picture;
    }
}
