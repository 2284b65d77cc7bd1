/*
 * Each check compares Build.MANUFACTURER, ignoring case, with one or more maker names and is true
 * when any of them matches in full. A manufacturer string that only contains one of the names,
 * inside a longer text, does not match.
 */
package com.brirorex.app_new.utils;

import android.os.Build;

/**
 * Tells the phone's maker from Build.MANUFACTURER.
 */
public class RomUtils {

    private static boolean isMaker(String... makers) {
        for (String maker : makers) {
            // Calling equalsIgnoreCase on the literal keeps the result false, instead of throwing,
            // if MANUFACTURER is null.
            if (maker.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return isMaker("huawei", "honor");
    }

    public static boolean isMiui() {
        return isMaker("xiaomi");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isMeizu() {
        return isMaker("meizu");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    public static boolean isLetv() {
        return isMaker("letv", "leeco");
    }

    public static boolean isSmartisan() {
        return isMaker("smartisan");
    }

    public static boolean isCoolpad() {
        return isMaker("coolpad", "yulong");
    }

    public static boolean isOnePlus() {
        return isMaker("oneplus");
    }
}
