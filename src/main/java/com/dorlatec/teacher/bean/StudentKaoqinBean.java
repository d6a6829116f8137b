/*
 * A baby's attendance entry with id, name, picture, an int bookedway and creation time.
 */
package com.dorlatec.teacher.bean;

/**
 * 宝贝考勤
 */
public class StudentKaoqinBean {
    private String id;
    private String name;
    private String picture;
    /**
     * Has the same name and type as bookedway in KaoqinRecordBean.AMbean, but it is not
     * interpreted in this class.
     */
    private int bookedway;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getBookedway() {
        return bookedway;
    }

    public String getCreated_at() {
        return created_at;
    }
}
