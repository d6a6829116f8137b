/*
 * Parent approval list entry with id, parent name, phone, picture, relation, the child's name and
 * student number, and verify_status.
 */
package com.dorlatec.teacher.bean;

/**
 * 家长审核列表条目
 */
public class PatriarchYetApproveBean {
    private String id;
    private String name;
    private String phone;
    private String picture;
    private String relation;
    private String student_name;
    private String student_no;
    /**
     * The status is a string here, while PatriarchApproveInfoBean keeps its outcome as an int
     * result. Code passing values between the two has to convert them.
     */
    private String verify_status;

    public String getId() {
        return id;
    }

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

    public String getVerify_status() {
        return verify_status;
    }
}
