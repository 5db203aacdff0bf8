/*
 * Contract for something that can be started, stopped and asked whether it is running.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.listener;

public interface TransferControl {
    boolean isRunning();

    void start();

    void stop();
}
