/*
 * A baby's leave count with student id, name, picture and num, where num is a string rather than a
 * number.
 */
package com.dorlatec.teacher.bean;

/**
 * 宝贝请假次数
 */
public class LeaveSelectStudentBean {
    private String student_id;
    private String name;
    private String picture;
    private String num;

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getNum() {
        return num;
    }
}
