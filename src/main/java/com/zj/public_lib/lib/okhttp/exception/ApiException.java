package com.zj.public_lib.lib.okhttp.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * @desc 网络请求异常，getDisplayMessage 给用户看
 */
public class ApiException extends Exception {
    /** 错误码，见 CodeException */
    private int code;
    private String displayMessage;

    public ApiException(Throwable e) {
        super(e);
        if (e instanceof SocketTimeoutException) {
            code = CodeException.NETWORD_ERROR;
            displayMessage = "网络连接超时";
        } else if (e instanceof ConnectException) {
            code = CodeException.NETWORD_ERROR;
            displayMessage = "网络连接失败,请检查网络";
        } else if (e instanceof UnknownHostException) {
            code = CodeException.UNKOWNHOST_ERROR;
            displayMessage = "无法解析该域名";
        } else if (e instanceof JSONException || e instanceof JsonParseException) {
            code = CodeException.JSON_ERROR;
            displayMessage = "数据解析错误";
        } else if (e != null && "Canceled".equals(e.getMessage())) {
            code = CodeException.CANEL_CODE;
            displayMessage = "请求已取消";
        } else if (e instanceof RuntimeException) {
            code = CodeException.RUNTIME_ERROR;
            displayMessage = "运行时错误";
        } else {
            code = CodeException.UNKNOWN_ERROR;
            displayMessage = "网络错误,请稍后再试";
        }
    }

    /** 服务器返回非2xx的HTTP状态 */
    public ApiException(int httpStatus) {
        super("HTTP " + httpStatus);
        code = CodeException.HTTP_ERROR;
        displayMessage = "服务器异常(" + httpStatus + ")";
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
