/*
 * Wraps a network failure or an HTTP error status and derives a user-facing message from it. The
 * throwable constructor picks the message by testing the cause against a fixed sequence of cases,
 * and the first match wins.
 */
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
    private String displayMessage;

    public ApiException(Throwable e) {
        super(e);
        if (e instanceof SocketTimeoutException) {
            displayMessage = "网络连接超时";
        } else if (e instanceof ConnectException) {
            displayMessage = "网络连接失败,请检查网络";
        } else if (e instanceof UnknownHostException) {
            displayMessage = "无法解析该域名";
        } else if (e instanceof JSONException || e instanceof JsonParseException) {
            displayMessage = "数据解析错误";
        } else if (e != null && "Canceled".equals(e.getMessage())) {
            displayMessage = "请求已取消";
        } else if (e instanceof RuntimeException) {
            displayMessage = "运行时错误";
        } else {
            displayMessage = "网络错误,请稍后再试";
        }
    }

    /** 服务器返回非2xx的HTTP状态 */
    public ApiException(int httpStatus) {
        // Example: status 404 gives the message HTTP 404 and a display message ending in (404).
        super("HTTP " + httpStatus);
        displayMessage = "服务器异常(" + httpStatus + ")";
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
