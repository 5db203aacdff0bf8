package com.galbevel.connect.core.internal.filemanager.download.callback;

import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;

import java.io.File;

/**
 * Hears the steps of one download, as the task dispatcher delivers them.
 */
public interface DownloadCallback {

    void onStarted();

    void onProgress();

    void onUpdate(long writtenBytes, long totalBytes, int percent);

    void onFileReady(File file);

    void onPaused();

    void onStopped();

    void onCompleted();

    void onError(DownloadException error);
}
