/*
 * Adds a read-only id to the inherited homework fields.
 */
package com.dorlatec.teacher.bean;

/**
 * 作业记录：作业加上它的 id
 */
public class JobRecordBean extends JobDetailsBean {
    private String id;

    public String getId() {
        return id;
    }
}
