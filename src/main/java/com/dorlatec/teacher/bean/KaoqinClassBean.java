/*
 * Holds one class's attendance statistics as plain mutable fields: an id, a name, a total, and for
 * each of the am and pm halves an attended count, a not-attended count and a leave figure. Getters
 * return the fields as stored and setters overwrite them without checks, so the ints start at 0
 * and class_name at null until set. Nothing keeps the am or pm counts consistent with allNum.
 */
package com.dorlatec.teacher.bean;

/**
 * 考勤统计
 */

public class KaoqinClassBean {
    private int allNum;
    private int amAttStNum;
    /**
     * Stored as an int like the other counts, despite the Data suffix.
     */
    private int amNotAttStLeaveData;
    private int amNotAttStNum;
    /**
     * class_id is an int here, while MiMessageBean keeps class_id as a String.
     */
    private int class_id;
    private String class_name;
    private int pmAttStNum;
    private int pmNotAttStLeaveData;
    private int pmNotAttStNum;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getAmAttStNum() {
        return amAttStNum;
    }

    public void setAmAttStNum(int amAttStNum) {
        this.amAttStNum = amAttStNum;
    }

    public int getAmNotAttStLeaveData() {
        return amNotAttStLeaveData;
    }

    public void setAmNotAttStLeaveData(int amNotAttStLeaveData) {
        this.amNotAttStLeaveData = amNotAttStLeaveData;
    }

    public int getAmNotAttStNum() {
        return amNotAttStNum;
    }

    public void setAmNotAttStNum(int amNotAttStNum) {
        this.amNotAttStNum = amNotAttStNum;
    }

    public int getPmAttStNum() {
        return pmAttStNum;
    }

    public void setPmAttStNum(int pmAttStNum) {
        this.pmAttStNum = pmAttStNum;
    }

    public int getPmNotAttStLeaveData() {
        return pmNotAttStLeaveData;
    }

    public void setPmNotAttStLeaveData(int pmNotAttStLeaveData) {
        this.pmNotAttStLeaveData = pmNotAttStLeaveData;
    }

    public int getPmNotAttStNum() {
        return pmNotAttStNum;
    }

    public void setPmNotAttStNum(int pmNotAttStNum) {
        this.pmNotAttStNum = pmNotAttStNum;
    }
}
