/*
 * Notice target class with id and class name. Unlike most beans here, both fields have setters, so
 * instances can be built in code.
 */
package com.dorlatec.teacher.bean;

/**
 * 通知对象：班级
 */
public class NoticeClasssBean {
    private String id;
    private String class_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
