package com.zj.public_lib.lib.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * @desc Cookie存储接口
 */
public interface CookieStore
{
	/**
	 * 添加
	 * @param uri
	 * @param cookie
     */
	void add(HttpUrl uri, List<Cookie> cookie);

	/**
	 * 获取
	 * @param uri
	 * @return
     */
	List<Cookie> get(HttpUrl uri);

	/**
	 * 获取所有
	 * @return
     */
	List<Cookie> getCookies();

	/**
	 * 移除
	 * @param uri
	 * @param cookie
	 * @return
     */
	boolean remove(HttpUrl uri, Cookie cookie);

	/**
	 * 移除所有
	 * @return
     */
	boolean removeAll();
}
