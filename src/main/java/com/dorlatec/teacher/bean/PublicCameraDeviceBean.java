package com.dorlatec.teacher.bean;

/**
 * 公共摄像头，与班级摄像头字段相同
 */
public class PublicCameraDeviceBean extends ClassCameraDeviceBean {
}
