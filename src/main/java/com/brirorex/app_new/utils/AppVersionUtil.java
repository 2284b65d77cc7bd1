package com.brirorex.app_new.utils;

import android.content.Context;
import android.os.Build;

/**
 * The app's name and the device's SDK level.
 */
public class AppVersionUtil {

    public static String getAppName(Context context) {
        // loadLabel gives the manifest label, and falls back to the package name when there is
        // none.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
