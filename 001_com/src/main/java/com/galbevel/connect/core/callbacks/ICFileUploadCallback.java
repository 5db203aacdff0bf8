package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

import java.io.File;

/**
 * Interface for receiving callbacks as files are uploaded.
 */

public interface ICFileUploadCallback
{
    /**
     * Called when ICConnect has uploaded a portion of a file.
     * @param file The file that was uploaded.
     * @param uploadedByteCount The number of bytes of the file uploaded so far.
     * @param totalByteCount The total number of bytes in the file.
     */
    public void onFileUploadProgress(File file, long uploadedByteCount, long totalByteCount);

    /**
     * Called when ICConnect has completed a file upload.
     * @param file The file that was uploaded.
     * @param mediaUrl The URL of the uploaded file, or null if there was an error.
     * @param exception The exception that occurred while uploading, or null if successful.
     */
    public void onFileUploadComplete(File file, String mediaUrl, ICException exception);
}
