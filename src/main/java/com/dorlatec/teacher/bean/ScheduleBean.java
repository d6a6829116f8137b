/*
 * One course slot with class time, course name and teacher name, all read-only strings.
 */
package com.dorlatec.teacher.bean;

/**
 * 课程
 */
public class ScheduleBean {
    private String class_time;
    private String course_name;
    private String teacher_name;

    public String getClass_time() {
        return class_time;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }
}
