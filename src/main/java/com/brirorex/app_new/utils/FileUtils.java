package com.brirorex.app_new.utils;

import android.os.Environment;

import java.io.File;

/**
 * Directory helpers on external storage.
 */
public class FileUtils {

    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        // True when the directory exists or was made. False when a plain file already holds the
        // path.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** The root of external storage, where the app keeps its folders. */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
