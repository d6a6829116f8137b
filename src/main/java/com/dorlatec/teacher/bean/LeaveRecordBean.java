/*
 * Leave record with type, reason, relation, parent name, permiter, start and end times and
 * creation time, all read-only strings. KaoqinRecordBean.LeaveBean extends it without new fields,
 * so any change here also changes that nested type.
 */
package com.dorlatec.teacher.bean;

/**
 * 请假记录
 */
public class LeaveRecordBean {
    private String type;
    private String reason;
    private String relation;
    private String parent_name;
    private String permiter;
    private String start_time;
    private String end_time;
    private String created_at;

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getRelation() {
        return relation;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPermiter() {
        return permiter;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCreated_at() {
        return created_at;
    }
}
