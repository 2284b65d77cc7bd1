package com.brirorex.app_new.utils;

import android.util.Log;

public class DebugLog {
    /**
     * Compile-time switch; when false every method here is a no-op.
     */
    static final boolean ENABLED = true;
    /**
     * Runtime switch, checked only by the methods that also require ENABLED.
     */
    public static  boolean debugMode = false;

    /**
     * Handles the logging for the application.
     *
     * @param activity  Current activity
     * @param method    Current method
     */
    public static void logInfo(String activity, String method, String message) {
        if (ENABLED && debugMode) {
            Log.i(activity, method + ": " + message);
        }
    }

    /**
     * Handles the logging for the application.
     *
     * @param activity  Current activity
     * @param message   Message to log
     */
    public static void logInfo(String activity, String message) {
        if (ENABLED) {
            Log.i(activity, message);
        }
    }

    /**
     * Handles the logging for the application.
     * @param activity  Current activity
     * @param message   Message to log
     */
    public static void logError(String activity, String message) {
        if (ENABLED) {
            Log.e(activity, message);
        }
    }

    /**
     * Same as logInfo but silent unless debugMode is set.
     */
    public static void logInfoIfDebug(String activity, String message) {
        if (ENABLED && debugMode) {
            Log.i(activity, message);
        }
    }

    public static void logErrorIfDebug(String activity, String message) {
        if (ENABLED && debugMode) {
            Log.e(activity, message);
        }
    }

    /**
     * Handles the logging for the application.
     *
     * @param activity  Current activity
     * @param message   Message to log
     */
    public static void logVerbose(String activity, String message) {
        if (ENABLED) {
            Log.v(activity, message);
        }
    }

    /**
     * Handles the logging for the application.
     *
     * @param activity  Current activity
     * @param message   Message to log
     */
    public static void logWarn(String activity, String message) {
        if (ENABLED) {
            Log.w(activity, message);
        }
    }

    /**
     * Handles the logging for the application.
     *
     * @param activity  Current activity
     * @param message   Message to log
     */
    public static void logDebug(String activity, String message) {
        if (ENABLED) {
            Log.d(activity, message);
        }
    }
}
