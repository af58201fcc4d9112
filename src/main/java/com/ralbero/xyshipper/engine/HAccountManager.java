/*
 * Keeps the logged-in account's fields in the private SharedPreferences file "account", one key
 * per field, behind a lazily created singleton. Every accessor opens the file through
 * HuApplication.sharedInstance(), so it works only after the application's onCreate has run.
 * Reading an absent key gives an empty string, or 0 for the auth status, and clearAll removes
 * every key at once.
 */
package com.ralbero.xyshipper.engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录账号的信息，保存在SharedPreferences中
 */
public class HAccountManager {

    private static HAccountManager instance;

    private HAccountManager() {
    }

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized HAccountManager sharedInstance() {
        if (instance == null) {
            instance = new HAccountManager();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return HuApplication.sharedInstance().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return preferences().getString(key, "");
    }

    private void set(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after a set already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public String getUser() { return get("user"); }
    public void setUser(String user) { set("user", user); }

    public String getPass() { return get("pass"); }
    public void setPass(String pass) { set("pass", pass); }

    public String getUserId() { return get("userId"); }
    public void setUserId(String userId) { set("userId", userId); }

    public String getNikename() { return get("nickname"); }
    public void setNikename(String nickname) { set("nickname", nickname); }

    public String getAvatarUrl() { return get("avatar"); }
    public void setAvatarUrl(String avatar) { set("avatar", avatar); }

    /**
     * Stored as an int under its own key; reads 0 when never set.
     */
    public int getAuthStatus() { return preferences().getInt("authStatus", 0); }
    public void setAuthStatus(int authStatus) { preferences().edit().putInt("authStatus", authStatus).apply(); }

    public String getCustomerServiceName() { return get("managerName"); }
    public void setCustomerServiceName(String name) { set("managerName", name); }

    public String getCustomerServicePhoneNum() { return get("managerPhone"); }
    public void setCustomerServicePhoneNum(String phone) { set("managerPhone", phone); }

    public String getRefCode() { return get("refCode"); }
    public void setRefCode(String refCode) { set("refCode", refCode); }

    public void setAccessToken(String accessToken) { set("accessToken", accessToken); }

    public void setCategory(String category) { set("category", category); }

    public void setRole(String role) { set("role", role); }

    public void setType(String type) { set("type", type); }

    public void clearAll() {
        preferences().edit().clear().apply();
    }
}
