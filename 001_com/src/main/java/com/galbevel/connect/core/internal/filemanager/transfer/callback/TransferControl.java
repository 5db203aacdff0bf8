/*
 * Minimal contract for starting, stopping and asking whether a transfer is active.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.callback;

public interface TransferControl {
    boolean isActive();

    void start();

    void stop();
}
