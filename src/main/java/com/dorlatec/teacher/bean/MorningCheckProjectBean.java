package com.dorlatec.teacher.bean;

/**
 * 晨检项目，提交时整体再发回服务器
 */
public class MorningCheckProjectBean {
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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
