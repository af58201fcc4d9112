/* Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: one SharedPreferences entry per cookie, expired ones dropped. */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * Unlike the library's persistor, which returns every stored cookie, this one removes expired
     * or unparsable entries.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // Cookies are stored as Cookie.toString() text and reparsed with the key's URL part,
            // rather than in the library's serialized form.
            Cookie cookie = Cookie.parse(HttpUrl.parse(key.substring(0, key.lastIndexOf('|'))), (String) entry.getValue());
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                cookies.add(cookie);
            }
        }
        editor.apply();
        return cookies;
    }

    /** A cookie replaces the one with the same name, domain and path; an expired one removes it. */
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            String key = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path() + "|" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
