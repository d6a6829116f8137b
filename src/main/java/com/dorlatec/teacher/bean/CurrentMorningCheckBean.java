/*
 * Result of one morning check item: name, int type, status, remarks and msg.
 */
package com.dorlatec.teacher.bean;

/**
 * 一个晨检项目的结果
 */
public class CurrentMorningCheckBean {
    private String name;
    private int type;
    /**
     * status and msg are protected so that MorningCheckProjectBean can add setters for them; the
     * other fields stay read-only.
     */
    protected String status;
    private String remarks;
    protected String msg;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getMsg() {
        return msg;
    }
}
