package com.brirorex.app_new.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirorex.app_new.app.MyApplication;

import java.util.Map;

/**
 * The search history, in a preferences file of its own: each entry is a search text under the
 * time it was searched.
 */
public class PrefsUtils {

    private static SharedPreferences preferences() {
        // A separate file keeps clear() from wiping the app's other settings.
        return MyApplication.getInstance().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getAll() {
        // This unchecked cast holds only while every value in the file is a String, as put writes.
        return (Map<String, String>) preferences().getAll();
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but the in-memory map shows the change at once.
        preferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}
