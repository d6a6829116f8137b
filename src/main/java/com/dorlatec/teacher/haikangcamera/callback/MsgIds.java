/*
 * Defines eleven distinct int message IDs, 0 through 10, each naming an outcome of a camera-device
 * lookup as its comment describes.
 */
package com.dorlatec.teacher.haikangcamera.callback;

/**
 * Interface fields are implicitly public, static and final, so each ID is a compile-time constant
 * usable in switch cases, and implementing classes can use the names without qualification.
 */
public interface MsgIds {
    /**
     * 获取所有摄像设备都成功
     */
    public final static int GET_C_F_NONE_SUC = 0;

    /**
     * 获取所有摄像设备都失败
     */
    public final static int GET_C_F_NONE_FAIL = 1;

    /**
     * 获取当前摄像设备失败, 但是获取了其它摄像设备(不为空)成功
     */
    public final static int GET_CU_F_CU_FAIL = 2;

    /**
     * 获取所有的摄像设备都失败, 获取了上一级失败
     */
    public final static int GET_R_F_C_FAIL = 3;

    /**
     * 获取所有的摄像设备都失败, 获取了当前失败
     */
    public final static int GET_C_F_C_FAIL = 4;



    /**
     * 获取下属级摄像设备成功
     */
    public final static int GET_SUB_F_C_SUC = 5;

    /**
     * 获取下属级摄像设备失败, 获取当前摄像设备失败
     */
    public final static int GET_SUB_F_C_FAIL = 6;

    /**
     * 获取下属级摄像设备失败, 获取了上一级摄像设备失败
     */
    public final static int GET_R_F_R_FAIL = 7;

    /**
     * 获取所有的摄像设备都失败, 获取了当前失败
     */
    public final static int GET_C_F_R_FAIL = 8;




    /**
     * 获取上一级失败下属级摄像设备成功
     */
    public final static int GET_SUB_F_R_SUC = 9;

    /**
     * 获取上一级失败下属级摄像设备失败
     */
    public final static int GET_SUB_F_R_FAILED = 10;
}
