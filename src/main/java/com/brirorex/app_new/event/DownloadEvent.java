package com.brirorex.app_new.event;

/**
 * A download's state for its dialog: status 1 done, 2 failed, 3 in progress (progress 0-100).
 */
public class DownloadEvent {

    private final int status;
    private final int progress;

    /**
     * Status 1 is done, 2 failed and 3 in progress; progress is only meaningful for status 3.
     */
    public DownloadEvent(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
