package com.galbevel.connect.core.internal.filemanager.transfer.state;

public enum TransferState {
    PENDING,
    STARTED,
    CONNECTING,
    CONNECTED,
    IN_PROGRESS,
    COMPLETED,
    CANCELLED,
    INTERRUPTED,
    STOPPED,
    FAILED,
    STARTING,
    QUEUED,
    RUNNING,
    PAUSED
}
