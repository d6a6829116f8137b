/*
 * A baby on leave, with student id, name, picture, leave type, reason, and start and end times,
 * all read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 请假的宝贝
 */
public class StudentKaoqinLeaveBean {
    private String student_id;
    private String name;
    private String picture;
    private String type;
    private String reason;
    /**
     * Start and end times are strings, so any range check must parse them first.
     */
    private String start_time;
    private String end_time;

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
