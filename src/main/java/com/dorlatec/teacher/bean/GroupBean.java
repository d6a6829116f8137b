/*
 * Chat group holding only its read-only group name.
 */
package com.dorlatec.teacher.bean;

/**
 * 聊天群
 */
public class GroupBean {
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }
}
