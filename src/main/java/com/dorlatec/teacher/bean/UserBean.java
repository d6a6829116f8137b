/*
 * The logged-in teacher: kid, name, picture, post name, phone, and the list of classes taught.
 * Each class has an id and name, student and success counts as strings, and wait_num as an int.
 */
package com.dorlatec.teacher.bean;

import java.util.List;

/**
 * 登录的老师，保存在偏好设置里
 */
public class UserBean {
    private String kid;
    private String name;
    private String picture;
    private String post_name;
    private String phone;
    private List<ClassListBean> class_list;

    public String getKid() {
        return kid;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * picture is the only top-level field with a setter, so it can be updated without rebuilding
     * the object.
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object. It is null if
     * never filled.
     */
    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    /** 老师带的班级 */
    public static class ClassListBean {
        private String class_id;
        private String class_name;
        private String student_num;
        private String success_num;
        private int wait_num;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getStudent_num() {
            return student_num;
        }

        public String getSuccess_num() {
            return success_num;
        }

        public int getWait_num() {
            return wait_num;
        }
    }
}
