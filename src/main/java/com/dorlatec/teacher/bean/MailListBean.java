/*
 * Contact entry with name, picture and class name, all read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 通讯录联系人
 */
public class MailListBean {
    private String name;
    private String picture;
    private String class_name;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getClass_name() {
        return class_name;
    }
}
