package com.galbevel.connect.core.internal.filemanager.download.contract;

import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;

import java.io.File;

/**
 * Hears the steps of one download.
 */
public interface DownloadListener {
    void onPending();

    void onStarted();

    void onResumed();

    void onProgress(long downloadedBytes, long totalBytes, int progress);

    void onCompleted(File file);

    void onPaused();

    void onCancelled();

    void onFailed(DownloadException error);
}
