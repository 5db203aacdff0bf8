package com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.task;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadCallback;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType;

import java.io.File;

/**
 * Where one download stands, and the callback it is reported to.
 */
public final class DownloadTask {
    private DownloadCallback callback;
    private DownloadEventType type;
    private long progress;
    private boolean indeterminate;
    private long totalBytes;
    private long writtenBytes;
    private int percent;
    private File file;
    private DownloadException error;

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public DownloadEventType getType() {
        return type;
    }

    public void setType(DownloadEventType type) {
        this.type = type;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getWrittenBytes() {
        return writtenBytes;
    }

    public void setWrittenBytes(long writtenBytes) {
        this.writtenBytes = writtenBytes;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public DownloadException getError() {
        return error;
    }

    public void setError(DownloadException error) {
        this.error = error;
    }
}
