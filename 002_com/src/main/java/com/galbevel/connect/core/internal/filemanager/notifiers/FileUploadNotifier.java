package com.galbevel.connect.core.internal.filemanager.notifiers;

import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.common.CallbackList;
import com.galbevel.connect.core.internal.common.Checks;

import java.io.File;

/**
 * Sends upload events to every registered callback.
 */
public final class FileUploadNotifier {
    private CallbackList<ICFileUploadCallback> callbacks = new CallbackList<ICFileUploadCallback>();

    /**
     * A duplicate registration is ignored, so each callback receives each event once.
     */
    public final void addCallback(ICFileUploadCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void notifyUploadProgress(File uploadedFile, long bytesSent, long bytesTotal) {
        if (callbacks.size() > 0) {
            for (ICFileUploadCallback callback : callbacks) {
                // Entries that fail Checks.isPresent are skipped rather than invoked.
                if (Checks.isPresent(callback)) {
                    callback.onFileUploadProgress(uploadedFile, bytesSent, bytesTotal);
                }
            }
        }
    }

    /**
     * fileUrl and error are passed on exactly as given.
     */
    public final void notifyUploadComplete(File uploadedFile, String fileUrl, ICException error) {
        if (callbacks.size() > 0) {
            for (ICFileUploadCallback callback : callbacks) {
                if (Checks.isPresent(callback)) {
                    callback.onFileUploadComplete(uploadedFile, fileUrl, error);
                }
            }
        }
    }
}
