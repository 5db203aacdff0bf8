/*
 * Sends upload completion and progress events to registered callbacks. The File and values pass
 * straight through with no parsing step, so each non-null callback is called on every event.
 * Registration skips a callback the list already contains. The native library is loaded in the
 * static initializer when the class is first initialized.
 */
package com.galbevel.connect.core.internal.filemanager.notifier;

import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;

public final class UploadNotifier {

    private WeakReferenceList<ICFileUploadCallback> callbacks = new WeakReferenceList<>();

    public static native int q(int value);

    public UploadNotifier() {
        super();
    }

    public void addCallback(ICFileUploadCallback callback) {
        if(!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public void notifyUploadComplete(File file, String result, ICException exception) {
        if(this.callbacks.size() > 0) {
            for(ICFileUploadCallback callback : this.callbacks) {
                if(Checks.isNotNull(callback)) {
                    callback.onFileUploadComplete(file, result, exception);
                }
            }
        }
    }

    public void notifyUploadProgress(File file, long uploadedBytes, long totalBytes) {
        if(this.callbacks.size() > 0) {
            for(ICFileUploadCallback callback : this.callbacks) {
                if(Checks.isNotNull(callback)) {
                    callback.onFileUploadProgress(file, uploadedBytes, totalBytes);
                }
            }
        }
    }

    // Loads the native library that provides q(int).
    static  {
        // If the library cannot be loaded, this throws UnsatisfiedLinkError during class
        // initialization, so no UploadNotifier can be created.
        System.loadLibrary("cb31f3");
    }
}
