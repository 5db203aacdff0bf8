package com.galbevel.connect.core.internal.filemanager.download.status;

/**
 * Where one download stands, as its request reports it.
 */
public enum DownloadStatus {
    STARTED,
    RUNNING,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED;

    /** The code of the exception that ends a download in this status. */
    public int getCode() {
        return ordinal() + 1;
    }
}
