/*
 * Class camera record with string id and kid, an int type, and tage and device_param strings, all
 * read-only. PublicCameraDeviceBean extends it without adding fields.
 */
package com.dorlatec.teacher.bean;

/**
 * 班级摄像头
 */
public class ClassCameraDeviceBean {
    private String id;
    private String kid;
    private int type;
    private String tage;
    private String device_param;

    public String getId() {
        return id;
    }

    public String getKid() {
        return kid;
    }

    public int getType() {
        return type;
    }

    public String getTage() {
        return tage;
    }

    public String getDevice_param() {
        return device_param;
    }
}
