/*
 * Leave request with the baby's name, picture and class, the teacher, the requesting parent and
 * relation, leave type and reason, start and end times, and an int status, all read-only.
 */
package com.dorlatec.teacher.bean;

/**
 * 请假单
 */
public class LeaveManageBean {
    private String id;
    private String name;
    private String picture;
    private String class_name;
    private String teacher_name;
    private String parent_name;
    private String relation;
    /**
     * type is a string here, unlike the int status below. Neither value is decoded in this class.
     */
    private String type;
    private String reason;
    private String start_time;
    private String end_time;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getRelation() {
        return relation;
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

    public int getStatus() {
        return status;
    }
}
