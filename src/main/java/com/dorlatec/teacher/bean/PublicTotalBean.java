/*
 * Public area entry with id, name and an int device count, all read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 公共区域设备数
 */
public class PublicTotalBean {
    private String id;
    private String name;
    private int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
