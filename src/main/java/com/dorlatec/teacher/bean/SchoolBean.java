/*
 * Holds only the school name, read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 学校
 */
public class SchoolBean {
    private String name;

    public String getName() {
        return name;
    }
}
