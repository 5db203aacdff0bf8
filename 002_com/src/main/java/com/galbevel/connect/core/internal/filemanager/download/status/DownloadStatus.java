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
    FAILED
}
