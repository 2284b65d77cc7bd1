/*
 * Stores and reads typed values and JSON-encoded lists in SharedPreferences files; key names the
 * file and name names the entry in it. Every method opens its file through one static Context. put
 * records each file name it writes in preferenceFileNames, and clearAll walks that set before
 * sweeping the shared_prefs directory. Getters fall back to an empty string, false, -1, or a null
 * set when an entry is absent. putList writes a list as a JSON array string, which getList parses
 * back with Gson into elements of a given class.
 */
package com.brirorex.app_new.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brirorex.app_new.app.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPrefsUtil {
    private final static String DEFAULT_STRING = "";
    private final static boolean DEFAULT_BOOLEAN = false;
    private final static Set<String> DEFAULT_STRING_SET = null;
    private final static float DEFAULT_FLOAT = -1f;
    private final static int DEFAULT_INT = -1;
    private final static long DEFAULT_LONG = -1L;
    /**
     * Holds only file names passed through put, putAll included; files written by putList or from
     * elsewhere are reached by clearAll's directory sweep instead.
     */
    private static HashSet<String> preferenceFileNames = new HashSet<String>();
    /**
     * Read once when the class is first loaded, so the application instance has to exist before
     * any method here is called.
     */
    private static Context context = MyApplication.getInstance();

    public static void putAll(@NonNull String key, Map<String, Object> map) {


        for (Map.Entry<String, Object> entry : map.entrySet()) {

            // Each entry goes through its own put call, so each gets its own editor and apply.
            put(key, entry.getKey(), entry.getValue());
        }

    }

    public static Map<String, ?> getAll(@NonNull String key) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getAll();

    }

    public static float getFloat(@NonNull String key, @NonNull String name) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getFloat(name, DEFAULT_FLOAT);
    }

    public static int getInt(@NonNull String key, @NonNull String name) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getInt(name, DEFAULT_INT);
    }

    public static long getLong(@NonNull String key, @NonNull String name) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getLong(name, DEFAULT_LONG);
    }

    public static String getString(@NonNull String key, @NonNull String name) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getString(name, DEFAULT_STRING);
    }

    public static Set<String> getStringSet(@NonNull String key, @NonNull String name) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getStringSet(name, DEFAULT_STRING_SET);
    }

    public static boolean getBoolean(@NonNull String key, @NonNull String name) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getBoolean(name, DEFAULT_BOOLEAN);
    }

    /**
     * 任意类型存储
     *
     * @param key   SP文件名
     * @param name  键值
     * @param value 存储内容
     */
    public static void put(@NonNull String key, @NonNull String name, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        preferenceFileNames.add(key);

        SharedPreferences.Editor editor = preferences.edit();

        // The type checks are independent, but at most one can match; a value of any other type,
        // or null, writes nothing, though the file name is still recorded and apply still runs.
        if (value instanceof String) {
            editor.putString(name, (String) value);
        }
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        }
        if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        }
        if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        }
        if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        }
        if (value instanceof Set) {
            editor.putStringSet(name, (Set) value);
        }
        editor.apply();
    }

    /**
     * 删除存储过的SP文件
     */
    public static void clearAll() {
        // The in-memory copies are cleared first, so loaded instances stop returning old values
        // once the files are gone; a file only read in this process is cleared in the sweep.
        for (String preferenceFileName : preferenceFileNames) {
            clearPreferences(preferenceFileName);
        }
        // Each file in the directory is cleared through SharedPreferences under its name without
        // the .xml suffix and then deleted, and the directory itself is deleted last.
        File sharedPreferences = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        if (sharedPreferences.exists() && sharedPreferences.isDirectory()) {
            File[] files = sharedPreferences.listFiles();
            for (File file : files) {
                clearPreferences(file.getName().replace(".xml", ""));
                file.delete();
            }
            sharedPreferences.delete();
        }
    }

    /**
     * 指定文件清除
     */
    public static void clearPreferences(@NonNull String key) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * 指定key-value重置
     */
    public static void resetValue(@NonNull String key, @NonNull String name) {
        // Walks every entry and acts only on the one whose name matches, writing the default for
        // its stored type, so an Integer 5 becomes -1 and a String becomes ""; a missing name
        // leaves the file unchanged.
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        for (Map.Entry<String, ?> entry : getAll(key).entrySet()) {
            String entryName = entry.getKey();
            Object value = entry.getValue();
            if (name.equals(entryName)) {
                if (value instanceof String) {
                    editor.putString(name, DEFAULT_STRING);
                }
                if (value instanceof Boolean) {
                    editor.putBoolean(name, DEFAULT_BOOLEAN);
                }
                if (value instanceof Float) {
                    editor.putFloat(name, DEFAULT_FLOAT);
                }
                if (value instanceof Long) {
                    editor.putLong(name, DEFAULT_LONG);
                }
                if (value instanceof Integer) {
                    editor.putInt(name, DEFAULT_INT);
                }
                if (value instanceof Set) {
                    // Putting a null set removes the entry, so a reset set reads back as null
                    // through getStringSet.
                    editor.putStringSet(name, DEFAULT_STRING_SET);
                }

                // Entry names in the map are unique, so this apply runs at most once.
                editor.apply();
            }
        }
    }


    /**
     * 列表存储
     *
     * @param key      SP文件名
     * @param listName 键值
     * @param list     列表内容
     * @param <T>      数据类型
     */
    public static <T> boolean putList(@NonNull String key, String listName, List<T> list) {
        // Stays false when a cast or a Gson conversion throws.
        boolean isSuccess = false;
        // The list type is taken from the first element alone; an empty list is stored as "[]". A
        // later element of a different type fails its cast inside the try, which makes the method
        // return false.
        String type = list.isEmpty() ? "" : list.get(0).getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //json列表转换类
        JsonArray array = new JsonArray();
        try {
            // A List<String> holding "a" and "b" is stored as ["a","b"]; types not listed, such as
            // Double or other classes, go through Gson's toJsonTree in the default branch.
            switch (type) {
                case "String":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((String) list.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Float) list.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Boolean) list.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Integer) list.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Long) list.get(i));
                    }
                    break;
                default:

                    //对象转换类
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++) {
                        array.add(gson.toJsonTree(list.get(i)));
                    }
                    break;
            }

            editor.putString(listName, array.toString());
            isSuccess = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // After a failed conversion the editor holds no change, so this apply leaves the stored
        // entry as it was.
        editor.apply();
        return isSuccess;
    }


    /**
     * 反序列化列表
     *
     * @param key      SP文件名
     * @param listName 键值
     * @param cls      元素类型
     * @param <T>      数据类型
     * @return 列表内容，未存储时为空列表
     */
    public static <T> List<T> getList(@NonNull String key, String listName, Class<T> cls) {
        // An absent entry makes getString return the empty string, and the method then returns
        // this new empty list.
        List<T> list = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(listName, "");

        if (!json.equals("") && json.length() > 0) {
            // 列表转换类
            JsonParser parser = new JsonParser();
            // The stored text must be a JSON array as putList writes it; each element is converted
            // to cls by Gson, so a list stored from Integer values reads back with Integer.class.
            JsonArray array = parser.parse(json).getAsJsonArray();
            //对象转换类
            Gson gson = new Gson();

            for (JsonElement value : array) {
                list.add(gson.fromJson(value, cls));
            }
        }

        return list;
    }
}
