/*
 * Per-class leave counts: class id and name, with wait_num as an int while pass_num and fail_num
 * are strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 班级请假统计
 */
public class LeaveSelectClassBean {
    private String class_id;
    private String class_name;
    /**
     * Only the waiting count is numeric; the other two must be parsed before any arithmetic.
     */
    private int wait_num;
    private String pass_num;
    private String fail_num;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getWait_num() {
        return wait_num;
    }

    public String getPass_num() {
        return pass_num;
    }

    public String getFail_num() {
        return fail_num;
    }
}
