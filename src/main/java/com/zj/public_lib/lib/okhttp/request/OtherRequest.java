/*
 * Request for a method given by name. The body is an explicit RequestBody or, failing that,
 * non-empty content sent as plain UTF-8 text. HEAD always goes out without a body, and a DELETE
 * with no body uses OkHttp's bodiless delete.
 */
package com.zj.public_lib.lib.okhttp.request;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @desc PUT、DELETE、HEAD等请求
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An explicit RequestBody takes precedence over content; with neither, the body stays
        // null.
        if (requestBody == null && !TextUtils.isEmpty(content)) {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        if ("HEAD".equals(method)) {
            return builder.head().build();
        }
        if ("DELETE".equals(method) && requestBody == null) {
            return builder.delete().build();
        }
        // For methods that OkHttp requires a body for, such as PUT, a body or non-empty content
        // must have been supplied, or Request.Builder throws.
        return builder.method(method, requestBody).build();
    }
}
