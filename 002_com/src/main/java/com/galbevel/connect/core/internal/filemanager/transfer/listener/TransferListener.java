/*
 * Receives a transfer's lifecycle events, including progress counts with a percent, a completion
 * path, and errors wrapped in FileManagerException.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.listener;

import com.galbevel.connect.core.internal.filemanager.transfer.error.FileManagerException;

public interface TransferListener {
    void onFinish();

    void onProgress(long transferred, long total, int percent);

    void onComplete(String path);

    void onPause();

    void onStart();

    void onResume();

    void onError(FileManagerException error);

    void onCancel();
}
