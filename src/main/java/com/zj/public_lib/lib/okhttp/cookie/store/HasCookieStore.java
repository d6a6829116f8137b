/*
 * Implemented by types that expose the cookie store they use.
 */
package com.zj.public_lib.lib.okhttp.cookie.store;

/**
 * @desc 带有Cookie存储接口
 */
public interface HasCookieStore {
	CookieStore getCookieStore();
}
