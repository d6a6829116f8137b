/*
 * An int id paired with a name, both read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 类型
 */
public class TypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
