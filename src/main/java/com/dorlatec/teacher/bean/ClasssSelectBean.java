/*
 * Selectable class with id and class name, both read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 班级
 */
public class ClasssSelectBean {
    private String id;
    private String class_name;

    public String getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }
}
