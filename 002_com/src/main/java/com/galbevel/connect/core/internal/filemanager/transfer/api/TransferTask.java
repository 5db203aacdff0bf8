package com.galbevel.connect.core.internal.filemanager.transfer.api;

/**
 * One transfer that can be started, cancelled and asked whether it still runs.
 */
public interface TransferTask {
    boolean isRunning();

    void start();

    void cancel();
}
