/*
 * Keeps three camera-server settings (address, account and password) in the shared preferences
 * held by MyApplication.sp, and each getter falls back to a built-in default when its key has
 * never been stored.
 */
package com.dorlatec.teacher.haikangcamera.data;

import com.dorlatec.teacher.MyApplication;

public final class Config {
    /** 默认的服务器地址 */
    private static final String DEF_SERVER = "192.168.0.115";

    /** 默认的账号 */
    private static final String DEF_ACCOUNT = "admin";

    /** 默认的密码 */
    private static final String DEF_PWD = "CHANGE_ME_PASSWORD";



    private static Config ins = null;

    /**
     * The single instance is created on the first call and holds no state of its own.
     */
    public static Config getIns() {
        if (ins == null) {
            ins = new Config();
        }
        return ins;
    }


    public void setHaiKangIP(String s) {
        // commit writes to storage synchronously on the calling thread before returning.
        MyApplication.sp.edit().putString("HaiKangIP", s).commit();
    }
    public String getHaiKangIP() {
        return MyApplication.sp.getString("HaiKangIP", DEF_SERVER);
    }

    public void setHaiKangPW(String s) {
        MyApplication.sp.edit().putString("HaiKangPW", s).commit();
    }
    public String getHaiKangPW() {
        return MyApplication.sp.getString("HaiKangPW", DEF_PWD);
    }

    public void setHaiKangAccount(String s) {
        MyApplication.sp.edit().putString("HaiKangAccount", s).commit();
    }
    public String getHaiKangAccount() {
        return MyApplication.sp.getString("HaiKangAccount", DEF_ACCOUNT);
    }

}
