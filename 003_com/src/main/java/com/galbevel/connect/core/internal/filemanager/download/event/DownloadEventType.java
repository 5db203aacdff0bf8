package com.galbevel.connect.core.internal.filemanager.download.event;

/**
 * The step of a download that the controller reports.
 */
public enum DownloadEventType {
    STARTED,
    PROGRESS,
    UPDATE,
    FILE_READY,
    PAUSED,
    STOPPED,
    COMPLETED,
    ERROR
}
