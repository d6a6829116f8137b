/*
 * Notice target baby with id and name, both settable. TeacherBean extends it, so any change here
 * also applies to teacher targets.
 */
package com.dorlatec.teacher.bean;

/**
 * 通知对象：宝贝
 */
public class NoticeStudentBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
