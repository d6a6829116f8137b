/*
 * Converts between JSON and objects through one shared Gson instance. Parse failures are logged
 * and turned into null or an empty list instead of being thrown.
 */
package com.zj.public_lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @desc json与对象互转，字段名即json的键
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** 解析失败返回null */
    public static <T> T json2pojo(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Logutil.e("json2pojo: " + e.getMessage());
            return null;
        }
    }

    /** 解析失败返回空列表 */
    public static <T> ArrayList<T> json2beans(String jsonArray, Class<T> clazz) {
        try {
            // TypeToken builds ArrayList<clazz> at run time, so elements become clazz objects
            // rather than generic maps. Gson returns null for null input, which is replaced by an
            // empty list.
            ArrayList<T> list = GSON.fromJson(jsonArray, TypeToken.getParameterized(ArrayList.class, clazz).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (JsonParseException e) {
            Logutil.e("json2beans: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public static String obj2json(Object obj) {
        return GSON.toJson(obj);
    }
}
