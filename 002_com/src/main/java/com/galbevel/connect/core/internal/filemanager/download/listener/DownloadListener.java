package com.galbevel.connect.core.internal.filemanager.download.listener;

import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;

import java.io.File;

/**
 * Hears the records of one download, as the handler executor delivers them.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(long length, long offset, int retryCount);

    void onStateChanged(DownloadState state);

    void onComplete(File destination);

    void onError();

    void onCancel();

    void onResume();
}
