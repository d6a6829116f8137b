/*
 * Base for every request type. The constructor fills a Request.Builder with the URL, tag and
 * headers. generateRequest then asks the subclass for a body, lets it wrap that body, and has the
 * subclass finish the builder with the HTTP method. RequestCall calls generateRequest on each
 * execute, passing the caller's callback.
 */
package com.zj.public_lib.lib.okhttp.request;

import com.zj.public_lib.lib.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @desc 请求基类
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;
    /**
     * Filled in by the constructor and completed by the subclass in buildRequest.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        // Request.Builder.url throws on a null or malformed URL, so a bad URL fails when the
        // request object is created in build, before any call.
        builder.url(url).tag(tag);
        if (headers != null) {
            // The built Headers replace any headers already on the builder; Headers.Builder.add
            // keeps order and throws on an invalid name or value.
            Headers.Builder headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
            builder.headers(headerBuilder.build());
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    /** 可包装请求体以回调上传进度 */
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(Callback callback) {
        RequestBody requestBody = buildRequestBody();
        return buildRequest(wrapRequestBody(requestBody, callback));
    }

    public int getId() {
        return id;
    }
}
