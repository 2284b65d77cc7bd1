/*
 * Debounces clicks with one static timestamp shared by every caller. A rapid click leaves the
 * timestamp unchanged, so only accepted clicks restart the window.
 */
package com.brirorex.app_new.utils;

public class ClickUtils {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        return isClickWithin(1000);
    }

    public static boolean isClickWithin(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
