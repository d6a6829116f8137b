package com.dorlatec.teacher.bean;

/**
 * 当天晨检项目结果
 */
public class CurrentMorningCheckBean {
    private String name;
    private int type;
    private String status;
    private String remarks;
    private String msg;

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
