package com.brirorex.app_new.http;

/**
 * Settings for a client being built: the listener that hears its download progress.
 */
public class ClientConfigHelper {

    /**
     * Set once at construction and never replaced.
     */
    private final ProgressListener progressListener;

    public ClientConfigHelper(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
