/*
 * Holds only the student name, read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 学生
 */
public class StudentBean {
    private String name;

    public String getName() {
        return name;
    }
}
