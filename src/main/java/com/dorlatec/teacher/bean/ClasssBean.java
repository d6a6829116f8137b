/*
 * Classroom record holding the class name and cr_no, both read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 教室
 */
public class ClasssBean {
    private String class_name;
    private String cr_no;

    public String getClass_name() {
        return class_name;
    }

    public String getCr_no() {
        return cr_no;
    }
}
