/*
 * Callbacks reporting a transfer's lifecycle: queued, started, paused, resumed, progress as byte
 * counts plus percent, completion with a path, cancellation, or failure with a TransferException.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.callback;

import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferException;

public interface TransferListener {
    void onQueued();

    void onStarted();

    void onPaused();

    void onProgress(long downloaded, long total, int percent);

    void onCompleted(String path);

    void onCancelled();

    void onResumed();

    void onFailed(TransferException error);
}
