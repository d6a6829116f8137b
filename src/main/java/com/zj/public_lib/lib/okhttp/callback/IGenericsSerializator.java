/*
 * Converts a response string into an instance of the requested class.
 */
package com.zj.public_lib.lib.okhttp.callback;

/**
 * @desc 转换为泛型实体
 */
public interface IGenericsSerializator 
{
    public <T> T transform(String response, Class<T> classOfT);
}
