/*
 * Lets a builder take parameters as a whole map or as one key-value pair.
 */
package com.zj.public_lib.lib.okhttp.builder;

import java.util.Map;

/**
 * @desc 带有参数的接口
 */
public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
