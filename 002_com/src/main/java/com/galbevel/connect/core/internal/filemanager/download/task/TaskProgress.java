package com.galbevel.connect.core.internal.filemanager.download.task;

/**
 * The bytes of one download written so far and its total size, shared by the tasks of its ranges.
 * The 002 tasks read them as downloaded and total bytes, the 003 tasks as current and total, the
 * 001 downloader as downloaded and total.
 */
public final class TaskProgress {
    private long downloadedBytes;
    private long totalBytes;

    public TaskProgress(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrent() {
        return downloadedBytes;
    }

    public void setCurrent(long current) {
        this.downloadedBytes = current;
    }

    public long getTotal() {
        return totalBytes;
    }

    public long getDownloaded() {
        return downloadedBytes;
    }

    public void setDownloaded(long downloaded) {
        this.downloadedBytes = downloaded;
    }
}
