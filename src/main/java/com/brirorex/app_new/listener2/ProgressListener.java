/*
 * Receives byte progress, total length and text messages while a body is downloaded.
 */
package com.brirorex.app_new.listener2;

public interface ProgressListener {
    void onProgressValue(int progress);
    void onTotalValue(long total);
    void onMessage(String message);
}
