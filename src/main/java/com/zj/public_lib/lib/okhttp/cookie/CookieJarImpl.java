/*
 * Adapts a CookieStore to OkHttp's CookieJar: cookies from responses are saved to the store, and
 * cookies for a request are read from it. Both calls synchronize on this jar, so concurrent
 * requests do not interleave their store access.
 */
package com.zj.public_lib.lib.okhttp.cookie;

import com.zj.public_lib.lib.okhttp.cookie.store.CookieStore;
import com.zj.public_lib.lib.okhttp.cookie.store.HasCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * @desc 把cookie交给CookieStore保存
 */
public class CookieJarImpl implements CookieJar, HasCookieStore {
    private CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    @Override
    public CookieStore getCookieStore() {
        return cookieStore;
    }
}
