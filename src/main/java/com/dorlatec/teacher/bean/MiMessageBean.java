/*
 * Carries a class name and id as strings, together with an optional MailListBean, an optional
 * GroupBean and an int type, each a plain field with a getter and setter; nothing here ties type
 * to which of the two beans is set.
 */
package com.dorlatec.teacher.bean;

public class MiMessageBean {
    private String class_name;
    private String class_id;

    private MailListBean mailListBean;
    private GroupBean groupBean;
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;


    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public MailListBean getMailListBean() {
        return mailListBean;
    }

    public void setMailListBean(MailListBean mailListBean) {
        this.mailListBean = mailListBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
