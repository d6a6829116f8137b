/*
 * Holds session data in one eagerly created instance: the login ServInfo and the selected
 * CameraInfo and CameraInfoEx. Each field stays null until its setter is called, and the setters
 * store the given reference as it is.
 */
package com.dorlatec.teacher.haikangcamera.data;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.CameraInfoEx;
import com.hikvision.vmsnetsdk.ServInfo;

public final class TempData {

    private static TempData ins = new TempData();
    private ServInfo loginData;
    private CameraInfo cameraInfo;
    private CameraInfoEx cameraInfoEx;

    public final static TempData getIns() {
        return ins;
    }

    /**
     * getIns and getInstance return the same object, so callers may use either.
     */
    public final static TempData getInstance() {
        return ins;
    }

    public void setLoginData(ServInfo loginData) {
        this.loginData = loginData;
    }

    public ServInfo getLoginData() {
        return loginData;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /**
     * @return the cameraInfo
     */
    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfoEx(CameraInfoEx cameraInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
    }

    /**
     * @return the cameraInfoEx
     */
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }

}
