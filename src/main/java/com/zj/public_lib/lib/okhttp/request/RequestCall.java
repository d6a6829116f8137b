/*
 * Binds one built request to its OkHttp Call and starts it. getCall returns a Call only after
 * execute, since execute is where the Call is created. Each execute creates a new Call from the
 * shared client and passes the callback along so the body can be wrapped for progress.
 */
package com.zj.public_lib.lib.okhttp.request;

import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * @desc 一次可执行的请求
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest(callback));
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }
}
