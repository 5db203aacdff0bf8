package com.galbevel.connect.core.internal.filemanager.download.model;

/**
 * One range of a download: its URL, the offset where the range starts, the bytes written from
 * there, and the file they go to.
 */
public final class DownloadRequest {
    private final String url;
    private final long offset;
    private long downloadedBytes;
    private String filePath;

    public DownloadRequest(String url, long offset) {
        this.url = url;
        this.offset = offset;
    }

    public String getUrl() {
        return url;
    }

    public long getOffset() {
        return offset;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
