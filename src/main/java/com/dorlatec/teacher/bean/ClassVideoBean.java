package com.dorlatec.teacher.bean;

/**
 * 班级视频集，与宝贝视频集字段相同
 */
public class ClassVideoBean extends BabyVideoBean {
}
