/*
 * Builder for a POST whose body is a single string. PostStringRequest defaults missing content to
 * an empty string and a missing media type to plain UTF-8 text.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.PostStringRequest;
import com.zj.public_lib.lib.okhttp.request.RequestCall;

import okhttp3.MediaType;

/**
 * @desc Post字符串请求构建器
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, params, headers, content, mediaType, id).build();
    }
}
