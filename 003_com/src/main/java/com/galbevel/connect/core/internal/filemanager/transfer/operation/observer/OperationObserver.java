package com.galbevel.connect.core.internal.filemanager.transfer.operation.observer;

import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;

/**
 * Hears the steps of one file operation.
 */
public interface OperationObserver {

    void onSizeKnown(long total);

    void onStarted();

    void onPrepared();

    void onProgress(long total, int percent);

    void onCompleted(String url);

    void onCancelled();

    void onStopped();

    void onFailed(TransferError error);
}
