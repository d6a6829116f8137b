/*
 * Makes the inherited status and msg writable, relying on their protected access in the parent.
 * The other fields stay read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 晨检项目，提交时整体再发回服务器
 */
public class MorningCheckProjectBean extends CurrentMorningCheckBean {

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
