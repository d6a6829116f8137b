/*
 * Builder for requests whose HTTP method is given as a string, used by OkHttpUtils for PUT and
 * DELETE. Either a ready RequestBody or text content can be supplied; OtherRequest prefers the
 * RequestBody when both are set.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.OtherRequest;
import com.zj.public_lib.lib.okhttp.request.RequestCall;

import okhttp3.RequestBody;

/**
 * @desc PUT、DELETE等请求构建器
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(requestBody, content, method, url, tag, params, headers, id).build();
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Kept as text; it becomes a plain UTF-8 body only if no RequestBody was set and it is not
     * empty.
     */
    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }
}
