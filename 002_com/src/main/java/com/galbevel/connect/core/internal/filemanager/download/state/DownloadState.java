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
    FAILED;

    /** The value a parcel holds for this state; 0 stands for none. */
    public int getValue() {
        return ordinal() + 1;
    }

    /** The code of the exception that ends a download in this state. */
    public int getErrorCode() {
        return getValue();
    }

    public int getCode() {
        return getValue();
    }

    public int code() {
        return getValue();
    }

    public static DownloadState fromValue(int value) {
        return value > 0 && value <= values().length ? values()[value - 1] : null;
    }
}
