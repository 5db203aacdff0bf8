package com.galbevel.connect.core.internal.filemanager.transfer.api;

import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;

/**
 * Hears the steps of one transfer, as the dispatcher delivers them.
 */
public interface TransferListener {
    void onPending();

    void onStarted();

    void onConnecting();

    void onConnected();

    void onProgress(long transferredBytes, long totalBytes, int progress);

    void onCompleted(String result);

    void onCancelled();

    void onInterrupted();

    void onFailed(TransferError error);
}
