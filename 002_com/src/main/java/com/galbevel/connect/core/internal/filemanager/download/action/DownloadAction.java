package com.galbevel.connect.core.internal.filemanager.download.action;

/**
 * What a download record tells its listener.
 */
public enum DownloadAction {
    START,
    PROGRESS,
    STATE_CHANGE,
    COMPLETE,
    ERROR,
    CANCEL,
    RESUME
}
