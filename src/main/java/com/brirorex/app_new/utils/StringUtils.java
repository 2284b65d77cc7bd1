/*
 * String checks that accept null: empty means null or zero length, and blank also counts text made
 * only of whitespace.
 */
package com.brirorex.app_new.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * No arguments gives true, so hasEmpty of an empty array is false.
     */
    public static boolean isAllNotEmpty(String... values) {
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasEmpty(String[] values) {
        return !isAllNotEmpty(values);
    }
}
