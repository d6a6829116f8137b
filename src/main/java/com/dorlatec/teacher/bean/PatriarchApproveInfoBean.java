/*
 * Parent approval details: the parent's name, phone, picture and relation, the child's name,
 * student_no and student_no_true, and an int result.
 */
package com.dorlatec.teacher.bean;

/**
 * 家长审核详情
 */
public class PatriarchApproveInfoBean {
    private String name;
    private String phone;
    private String picture;
    private String relation;
    private String student_name;
    /**
     * Two student number fields are kept side by side; this class does not compare them.
     */
    private String student_no;
    private String student_no_true;
    /**
     * Read-only int whose codes are not interpreted here.
     */
    private int result;

    public String getName() {
        return name;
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

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_no() {
        return student_no;
    }

    public String getStudent_no_true() {
        return student_no_true;
    }

    public int getResult() {
        return result;
    }
}
