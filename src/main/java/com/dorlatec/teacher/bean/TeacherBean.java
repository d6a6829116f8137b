package com.dorlatec.teacher.bean;

/**
 * 通知对象：老师，与宝贝对象字段相同
 */
public class TeacherBean extends NoticeStudentBean {
}
