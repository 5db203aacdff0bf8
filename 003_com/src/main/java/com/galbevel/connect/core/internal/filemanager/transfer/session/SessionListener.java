/*
 * Callbacks a transfer session can report: start, pause, resume, progress as current bytes of
 * total with a percent, a ready file URL, finishing, cancelling, and a state change carrying a
 * TransferError.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.session;

import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;

public interface SessionListener {

    void onStarted();

    void onCancelled();

    void onProgress(long current, long total, int progress);

    void onFileReady(String url);

    void onFinished();

    void onPaused();

    void onResumed();

    void onStateChanged(TransferError error);
}
