/*
 * Reads the whole response body as a string on the worker thread and delivers it to onResponse.
 */
package com.zj.public_lib.lib.okhttp.callback;

import okhttp3.Response;

/**
 * @desc 字符串回调
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
