/*
 * Collects the URL, headers and query parameters for a GET and turns them into a GetRequest
 * wrapped in a RequestCall. params replaces the whole map, while addParams creates an
 * insertion-ordered map on first use and adds to it.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.GetRequest;
import com.zj.public_lib.lib.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc Get请求构建器
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
