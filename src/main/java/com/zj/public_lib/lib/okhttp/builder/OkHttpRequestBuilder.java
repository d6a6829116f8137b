/*
 * Holds the fluent state shared by all request builders. The self type T lets url and addHeader
 * return the concrete builder, so chained calls keep the subclass methods.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc 请求构建器基类
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Passed through to the request and back in every callback; stays 0 unless a subclass sets it.
     */
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        // Headers keep insertion order; adding a key again overwrites its earlier value.
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
