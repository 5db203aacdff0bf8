/*
 * Callback contract for one download's lifecycle: start, connect, pause, byte-and-percent
 * progress, completion with the resulting file, cancel, stop and error reporting.
 */
package com.galbevel.connect.core.internal.filemanager.download.callback;

import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;

import java.io.File;

public interface DownloadOperations {
    void onStart();

    void onConnect();

    void onPause();

    void onProgress(long bytesRead, long contentLength, int percent);

    void onComplete(File file);

    void onCancel();

    void onStop();

    void onError(DownloadException exception);
}
