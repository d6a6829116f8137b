package com.dorlatec.teacher.bean;

/**
 * 班级视频集
 */
public class ClassVideoBean {
    private String id;
    private String name;
    private String desc;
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

    public String getCreated_at() {
        return created_at;
    }
}
