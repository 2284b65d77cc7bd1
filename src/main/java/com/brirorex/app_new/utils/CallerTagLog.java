/*
 * Logs at four levels, either under a given tag or, in the one-argument forms, under the simple
 * name of the class that called the log method, found from a fresh stack trace on each call.
 */
package com.brirorex.app_new.utils;

import android.util.Log;

/**
 * another DebugLogger
 * 默认为调用当前方法的类的名称
 *
 */

public class CallerTagLog {

    private static final boolean ENABLED = true;

    private static String callerClassName() {
        // 每次都重新获取一次tag名
        String fullClassName = new Exception().getStackTrace()[2].getClassName();
        // With no dot, lastIndexOf gives -1 and the offset 0 keeps the whole name. An inner class
        // keeps its suffix, as in Outer$1.
        int offset = fullClassName.lastIndexOf(".") + 1;
        return fullClassName.substring(offset, fullClassName.length());
    }

    public static void logInfo(String message) {
        if (ENABLED) {
            Log.i(callerClassName(), message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (ENABLED) {
            Log.i(tag, message);
        }
    }

    public static void logError(String message) {
        if (ENABLED) {
            Log.e(callerClassName(), message);
        }
    }

    public static void logError(String tag, String message) {
        if (ENABLED) {
            Log.e(tag, message);
        }
    }

    public static void logWarn(String message) {
        if (ENABLED) {
            Log.w(callerClassName(), message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (ENABLED) {
            Log.w(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void logDebug(String message) {
        if (ENABLED) {
            Log.d(callerClassName(), message);
        }
    }
}
