package com.brirorex.app_new.utils;

/**
 * A piece of work that can be stopped before it ends.
 */
public interface CancelableTask {
    void cancel();
}
