/*
 * Stand-in for PersistentCookieJar: an okhttp3 CookieJar over cookies kept in SharedPreferences.
 * The app logs out by clearing a fresh jar, so every request reads the stored cookies again and a
 * clear() anywhere reaches the jar inside the HTTP client too.
 */
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.persistor = persistor;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        persistor.saveAll(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : persistor.loadAll()) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public void clear() {
        persistor.clear();
    }
}
