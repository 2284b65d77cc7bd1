/*
 * Receives the bytes read so far, the expected total and a done flag.
 */
package com.brirorex.app_new.http;

/**
 * 加载文件的进度
 */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
