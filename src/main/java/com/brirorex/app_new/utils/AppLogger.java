/*
 * Sends log lines to the platform log under the shared TAG or a given tag, gated by the enabled
 * flag, and writes text to files. appendLine adds a CRLF-ended line to any path under a class-wide
 * lock. The private helpers write to and prune daily files in a fixed folder on external storage,
 * named info- plus a yyyy-MM-dd date. Every level method that takes only a message forwards to its
 * two-argument form with TAG.
 */
package com.brirorex.app_new.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger {
    public static final String TAG = "brirorex";
    /**
     * Public and non-final, so any caller can switch all level methods on or off at run time. It
     * has no effect on the file writers.
     */
    public static boolean enabled = true;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final String LOG_DIR_NAME = "brirorexInfo";

    private static String getLogDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + LOG_DIR_NAME + File.separator;
    }

    /**
     * 删除 days 天之前的所有日志
     *
     * @param days 自然日，0代表今天；1代表昨天……
     */
    private static void deleteLogsOlderThan(final int days) {
        String dirPath = getLogDirectory();
        FileUtil.deleteFiles(dirPath, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String fileDate = FileUtil.getFileNameWithoutExtension(filename);
                // The ternary turns any days into -|days|, so 3 and -3 both pass -3 to
                // DateUtils.getDateString.
                String reservedLog = "info-" + DateUtils.getDateString(days >= 0 ? -days : days);
                // Deletes files whose base name sorts before the cutoff, which works because
                // "info-" plus yyyy-MM-dd compares lexicographically in date order; the cutoff day
                // itself is kept.
                return reservedLog.compareTo(fileDate) > 0;
            }
        });
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    /**
     * 写日志
     *
     * @return 日志文件名称
     */
    private String writeDailyLog(String msg) throws Exception {
        // The name is built and returned even when the card check fails, and in that case nothing
        // is written.
        String fileName = "info-" + dateFormat.format(new Date()) + ".log";
        if (FileUtil.isSdCardAvailable()) {
            String path = getLogDirectory();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // true opens the file in append mode, so each call adds to the same day's file.
            FileOutputStream fos = new FileOutputStream(path + fileName, true);
            try {
                fos.write(msg.getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        }
        return fileName;
    }

    public static void appendToFile(String content, String filePath) throws IOException {
        appendLine(content, filePath, true);
    }

    public static void appendLine(String content, String filePath, boolean append) throws IOException {
        // Locking on the class keeps two threads from interleaving their appends through this
        // method.
        synchronized (AppLogger.class) {
            StringBuilder sb = new StringBuilder();
            sb.append(content);
            sb.append("\r\n");
            FileUtil.writeFile(filePath, sb.toString(), append);
        }
    }

}
