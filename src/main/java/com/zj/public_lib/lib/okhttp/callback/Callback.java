/*
 * Defines the result contract for one request. parseNetworkResponse turns the response into T on
 * OkHttp's worker thread, then onError or onResponse is posted to the main thread with the request
 * id.
 */
package com.zj.public_lib.lib.okhttp.callback;

import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 请求回调基类，onError/onResponse/inProgress 在主线程
 */
public abstract class Callback<T> {
    /** 上传或下载进度 */
    public void inProgress(float progress, long total, int id) {
    }

    /** 在工作线程解析响应 */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, ApiException e, int id);

    public abstract void onResponse(T response, int id);
}
