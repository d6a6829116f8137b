/*
 * GET request with no body; any parameters are appended as encoded query parameters to the URL
 * already set on the shared builder.
 */
package com.zj.public_lib.lib.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @desc Get请求，参数拼到地址上
 */
public class GetRequest extends OkHttpRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        if (params != null && !params.isEmpty()) {
            // HttpUrl.get throws on a URL it cannot parse. An existing query is kept and the
            // params are added after it, so a?x=1 plus y=2 becomes a?x=1&y=2.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            // Replaces the URL the base constructor set with the one carrying the query.
            builder.url(urlBuilder.build());
        }
        return builder.get().build();
    }
}
