/*
 * Small file helpers on java.io: the app's cache folder, deleting the files a filter picks,
 * cutting off a name's last extension, checking that external storage is mounted, and writing text
 * to a path.
 */
package com.brirorex.app_new.utils;

import android.os.Environment;

import com.brirorex.app_new.app.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;

public class FileUtil {

    public static File getCacheDirectory() {
        return MyApplication.getInstance().getCacheDir();
    }

    public static void deleteFiles(String dir, FilenameFilter filter) {
        File[] files = new File(dir).listFiles(filter);
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // deleted.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static String getFileNameWithoutExtension(String name) {
        // Only the last dot counts: "a.tar.gz" gives "a.tar", and a name with no dot comes back
        // whole.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void writeFile(String path, String content, boolean append) throws IOException {
        File file = new File(path);
        // Missing parent folders are created first so the FileWriter can open the file.
        file.getParentFile().mkdirs();
        // With append false the file's old content is replaced; the finally block closes the
        // writer even when the write fails.
        FileWriter writer = new FileWriter(file, append);
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }
}
