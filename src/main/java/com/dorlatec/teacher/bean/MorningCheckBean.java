/*
 * A baby not yet checked, with id, name and picture as read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 未晨检的宝贝
 */
public class MorningCheckBean {
    private String id;
    private String name;
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
