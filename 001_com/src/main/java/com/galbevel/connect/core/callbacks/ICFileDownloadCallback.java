package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

import java.io.File;
import java.net.URL;

/**
 * Interface for receiving the progress and the result of a file download.
 */
public interface ICFileDownloadCallback {
    /**
     * Called as the download progresses.
     * @param url The URL being downloaded.
     * @param bytesDownloaded The bytes downloaded so far.
     * @param totalBytes The size of the file.
     */
    void onFileDownloadProgress(URL url, long bytesDownloaded, long totalBytes);

    /**
     * Called when the download is complete.
     * @param url The URL downloaded.
     * @param file The file downloaded, or null on failure.
     * @param exception The exception that occurred while downloading, or null if successful.
     */
    void onFileDownloadComplete(URL url, File file, ICException exception);
}
