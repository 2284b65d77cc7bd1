/*
 * Stores and reads JSON strings in an ACache under built string keys. Plain keys get the separator
 * and an index appended, 0 by default. Map-based keys append each String-valued entry as
 * "][name=value" and then drop the parameters listed in ignoredKeys. A value is found again only
 * when the reading call builds the same key string as the writing call.
 */
package com.brirorex.app_new.utils;

import com.brirorex.app_new.app.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AcacheUtil {

    /**
     * Fetched once, when the class is loaded, and shared by every method here.
     */
    private static ACache cacheStore = MyApplication.getACache();
    private static int defaultIndex = 0;
    private static String separator = "][";
    // Query parameters to exclude from the cache key
    private static ArrayList<String> ignoredKeys = new ArrayList<String>() {{
        add("sid=");
    }};

    public static String getValue(String key) {
        return getValue(key, defaultIndex);
    }

    public static void removeValue(String key) {
        removeValue(key, defaultIndex);
    }

    public static void putValue(String key, HashMap<String, Object> data) {
        cacheStore.remove(buildKey(key, data).toString());
    }

    public static String getValue(String key, int index) {
        // For example, getValue("home", 2) reads the entry "home][2", and getValue("home") reads
        // "home][0".
        return cacheStore.get(key + separator + index);
    }

    public static void removeValue(String key, int index) {
        cacheStore.remove(key + separator + index);
    }

    public static String getValue(String key, HashMap<String, Object> data) {
        return cacheStore.get(buildKey(key, data).toString());
    }

    @androidx.annotation.NonNull
    private static StringBuffer buildKey(String key, HashMap<String, Object> data) {
        StringBuffer sb = new StringBuffer(key);
        if (data != null) {
            // Entries are appended in the HashMap's iteration order, so equal maps give the same
            // key only if they iterate alike. Non-String values are skipped.
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String dataKey = entry.getKey();
                Object dataValue = entry.getValue();

                if (dataValue instanceof String) {
                    sb.append(separator + dataKey + "=" + dataValue);
                }
            }
        }
        // Only the first match of each ignored parameter is removed.
        for (int i = 0; i < ignoredKeys.size(); i++) {
            String ignoredKey = ignoredKeys.get(i);
            // The check is "> 0", so a match at position 0 is not removed.
            if (sb.indexOf(ignoredKey) > 0) {
                // Removes the first occurrence of the ignored parameter with its bracket pair. For
                // example, "url][a=1][sid=x][b=2" becomes "url][a=1][b=2", and "url][a=1][sid=x"
                // becomes "url][a=1".
                int length = sb.substring(sb.indexOf(ignoredKey)).indexOf(separator);
                sb = length == -1 ? sb.delete(sb.indexOf(ignoredKey) - separator.length(), sb.length())
                        : sb.delete(sb.indexOf(ignoredKey) - 1, sb.indexOf(ignoredKey) + length + 1);
            }

        }

        return sb;
    }

    public static void putValue(String key, String json) {
        putValue(key, defaultIndex, json);
    }

    public static void putValue(String key, String json, int saveTime) {
        putValue(key, defaultIndex, json, saveTime);
    }

    public static void putValue(String key, int index, String json) {
        cacheStore.put(key + separator + index, json);
    }

    public static void putValue(String key, int index, String json, int saveTime) {
        cacheStore.put(key + separator + index, json, saveTime);
    }

    public static void putValue(String key, HashMap<String, Object> data, String json) {
        // The key is built as in getValue(key, data), so that call reads this entry back.
        cacheStore.put(buildKey(key, data).toString(), json);
    }
}
