/*
 * Controls a download: reports whether it is active, and starts, pauses or cancels it.
 */
package com.galbevel.connect.core.internal.filemanager.download.callback;

public interface DownloadStatus {
    boolean isActive();

    void start();

    void pause();

    void cancel();
}
