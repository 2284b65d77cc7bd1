/*
 * Reports an integer progress value and a single finish signal.
 */
package com.brirorex.app_new.listener2;

public interface StateListener {
    void onProgress(int progress);

    void onFinish();
}
