/*
 * Keeps cookies in a private SharedPreferences file, one entry per cookie keyed by domain, path
 * and name, so a newer cookie with the same key replaces the older one. Each value holds the
 * domain and the cookie's header text. Reading parses every entry back and deletes those that have
 * expired or no longer parse. get filters that full list by the request URL, so each lookup
 * rereads and parses all stored cookies.
 */
package com.zj.public_lib.lib.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * @desc 保存在SharedPreferences里的cookie，重启后仍在
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Example: a cookie named sid for domain d and path / is stored under d|/|sid.
     */
    private static String key(Cookie cookie) {
        return cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
    }

    /** 保存的是 域名 + 换行 + cookie文本 */
    private static Cookie decode(String saved) {
        int split = saved.indexOf('\n');
        // The domain is turned into a URL so that Cookie.parse has a host to resolve the cookie's
        // domain against.
        HttpUrl url = HttpUrl.parse("http://" + saved.substring(0, split) + "/");
        // Returns null when the domain does not form a URL; Cookie.parse can also return null for
        // invalid text, and getCookies drops both cases.
        return url == null ? null : Cookie.parse(url, saved.substring(split + 1));
    }

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Cookie cookie : cookies) {
            // A cookie that has already expired is how a server deletes one, so its stored entry
            // is removed instead of saved.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key(cookie));
            } else {
                editor.putString(key(cookie), cookie.domain() + "\n" + cookie);
            }
        }
        // All changes from one response are applied together; apply writes to disk asynchronously.
        editor.apply();
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(uri)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        // Expired or unreadable entries found while reading are removed in the same pass.
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        // Returns false when no entry exists under the cookie's domain, path and name.
        if (!cookiePrefs.contains(key(cookie))) {
            return false;
        }
        cookiePrefs.edit().remove(key(cookie)).apply();
        return true;
    }

    @Override
    public boolean removeAll() {
        // Clears every entry in this preferences file.
        cookiePrefs.edit().clear().apply();
        return true;
    }
}
