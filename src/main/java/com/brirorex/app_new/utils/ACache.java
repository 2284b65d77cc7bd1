/*
 * Stores each value in the "acache" SharedPreferences under its key. The expiry time, in epoch
 * milliseconds, goes under the key plus "#expiry". An expiry of 0 or none means the value never
 * expires, and get deletes a value whose time has passed before answering.
 */
package com.brirorex.app_new.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value cache for server replies, each entry with an optional lifetime in seconds.
 */
public class ACache {

    private static final String EXPIRY = "#expiry";
    private final SharedPreferences store;

    private ACache(SharedPreferences store) {
        this.store = store;
    }

    public static ACache get(Context context) {
        return new ACache(context.getSharedPreferences("acache", Context.MODE_PRIVATE));
    }

    public String get(String key) {
        // Example: put(k, v, 60) at time t stores t + 60000, and a get after that time removes
        // both entries and returns null.
        long expiry = store.getLong(key + EXPIRY, 0);
        if (expiry != 0 && expiry < System.currentTimeMillis()) {
            remove(key);
            return null;
        }
        return store.getString(key, null);
    }

    public void put(String key, String value) {
        // Drops any old expiry, so the new value does not inherit a previous lifetime.
        store.edit().putString(key, value).remove(key + EXPIRY).apply();
    }

    public void put(String key, String value, int saveTimeSeconds) {
        store.edit().putString(key, value)
                .putLong(key + EXPIRY, System.currentTimeMillis() + saveTimeSeconds * 1000L).apply();
    }

    public void remove(String key) {
        store.edit().remove(key).remove(key + EXPIRY).apply();
    }
}
