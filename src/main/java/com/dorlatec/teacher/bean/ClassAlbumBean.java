package com.dorlatec.teacher.bean;

/**
 * 班级相册
 */
public class ClassAlbumBean {
    private String id;
    private String name;
    private String desc;
    private String pic_url;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getCreated_at() {
        return created_at;
    }
}
