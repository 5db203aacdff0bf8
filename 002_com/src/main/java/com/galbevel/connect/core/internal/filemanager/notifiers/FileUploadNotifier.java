/*
 * Passes upload progress and completion on to each registered upload callback, handing over the
 * File and the URL string as given, without parsing the URL.
 */
package com.galbevel.connect.core.internal.filemanager.notifiers;

import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;

public final class FileUploadNotifier {
    private WeakReferenceList<ICFileUploadCallback> callbacks = new WeakReferenceList<ICFileUploadCallback>();

    /**
     * Same duplicate check as the download notifier: a callback registered twice is still notified
     * only once per event.
     */
    public final void addCallback(ICFileUploadCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void notifyUploadProgress(File uploadedFile, long bytesSent, long bytesTotal) {
        // With no callbacks the loop is skipped and the call does nothing.
        if (callbacks.size() > 0) {
            for (ICFileUploadCallback callback : callbacks) {
                // Null entries are skipped rather than invoked.
                if (Checks.isNotNull(callback)) {
                    callback.onFileUploadProgress(uploadedFile, bytesSent, bytesTotal);
                }
            }
        }
    }

    /**
     * fileUrl and error go to callbacks untouched; nothing here checks whether the upload
     * succeeded.
     */
    public final void notifyUploadComplete(File uploadedFile, String fileUrl, ICException error) {
        if (callbacks.size() > 0) {
            for (ICFileUploadCallback callback : callbacks) {
                if (Checks.isNotNull(callback)) {
                    callback.onFileUploadComplete(uploadedFile, fileUrl, error);
                }
            }
        }
    }
}
