/*
 * A baby already checked, with student id, name, picture and inspect_data. The last is held as a
 * single string rather than a parsed list.
 */
package com.dorlatec.teacher.bean;

/**
 * 已晨检的宝贝
 */
public class MorningCheck1Bean {
    private String student_id;
    private String name;
    private String picture;
    private String inspect_data;

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getInspect_data() {
        return inspect_data;
    }
}
