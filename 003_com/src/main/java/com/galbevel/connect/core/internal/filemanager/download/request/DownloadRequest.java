package com.galbevel.connect.core.internal.filemanager.download.request;

/**
 * One range of a download: its URL, the byte where the range starts, the bytes written from there,
 * and the file they go to. The 001 downloader reads the start and the written bytes as start and
 * offset, the 003 task as base size and bytes written.
 */
public final class DownloadRequest {
    private final String url;
    private final long start;
    private long offset;
    private String filePath;

    public DownloadRequest(String url, long start) {
        this.url = url;
        this.start = start;
    }

    public String getUrl() {
        return url;
    }

    public long getStart() {
        return start;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getBaseSize() {
        return start;
    }

    public long getBytesWritten() {
        return offset;
    }

    public void setBytesWritten(long bytesWritten) {
        this.offset = bytesWritten;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
