package com.galbevel.connect.core.internal.filemanager.download.state;

/**
 * Where one download stands.
 */
public enum DownloadState {
    PENDING,
    STARTED,
    CONNECTING,
    CONNECTED,
    RUNNING,
    DOWNLOADING,
    PROGRESS,
    PAUSED,
    COMPLETED,
    CANCELED,
    CANCELLED,
    ABORTED,
    SKIPPED,
    FAILED
}
