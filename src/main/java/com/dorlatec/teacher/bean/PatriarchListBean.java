/*
 * A baby's parent with name, phone, picture, relation and im_account, all read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 宝贝的家长
 */
public class PatriarchListBean {
    private String parent_name;
    private String phone;
    private String picture;
    private String relation;
    private String im_account;

    public String getParent_name() {
        return parent_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getRelation() {
        return relation;
    }

    public String getIm_account() {
        return im_account;
    }
}
