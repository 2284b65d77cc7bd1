package com.brirorex.app_new.bean;

/**
 * Download progress: bytes read so far of the total.
 */
public class FileLoadingBean {

    private final long total;
    private final long progress;

    /**
     * Both values are in bytes; total 2048 with progress 512 is 25%.
     */
    public FileLoadingBean(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }
}
