package com.galbevel.connect.core.internal.filemanager.download.engine.update.model;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadOperations;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;

import java.io.File;

/**
 * Where one download stands, and the callback it is reported to.
 */
public final class DownloadUpdate {
    private DownloadOperations callback;
    private DownloadState state;
    private long contentLength;
    private boolean indeterminate;
    private long totalBytes;
    private long completedBytes;
    private int progress;
    private File file;
    private DownloadException exception;

    public DownloadOperations getCallback() {
        return callback;
    }

    public void setCallback(DownloadOperations callback) {
        this.callback = callback;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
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

    public long getCompletedBytes() {
        return completedBytes;
    }

    public void setCompletedBytes(long completedBytes) {
        this.completedBytes = completedBytes;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }
}
