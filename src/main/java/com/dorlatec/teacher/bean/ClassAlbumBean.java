package com.dorlatec.teacher.bean;

/**
 * 班级相册，与宝贝相册字段相同
 */
public class ClassAlbumBean extends BabyAlbumBean {
}
