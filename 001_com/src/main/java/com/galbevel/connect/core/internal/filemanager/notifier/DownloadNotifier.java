/*
 * Sends download completion and progress events to registered callbacks. Each notify call first
 * checks that a callback is registered. It then parses the url string into a URL once and passes
 * that same URL to each non-null callback in turn. A url that fails to parse, such as a string
 * with no protocol, reaches no callback. Callbacks are held in a WeakReferenceList, and
 * registration skips one the list already contains.
 */
package com.galbevel.connect.core.internal.filemanager.notifier;

import com.galbevel.connect.core.callbacks.ICFileDownloadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadNotifier {

    private WeakReferenceList<ICFileDownloadCallback> callbacks = new WeakReferenceList<>();

    public DownloadNotifier() {
        super();
    }

    public void addCallback(ICFileDownloadCallback callback) {
        if(!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public void notifyDownloadComplete(String url, File file, ICException exception) {
        // Checking the size first avoids parsing the url when no callback is registered.
        if(this.callbacks.size() > 0) {
            URL location = toUrl(url);
            if(Checks.isNotNull(location)) {
                for(ICFileDownloadCallback callback : this.callbacks) {
                    if(Checks.isNotNull(callback)) {
                        callback.onFileDownloadComplete(location, file, exception);
                    }
                }
            }
        }
    }

    public void notifyDownloadProgress(String url, long downloadedBytes, long totalBytes) {
        if(this.callbacks.size() > 0) {
            URL location = toUrl(url);
            if(Checks.isNotNull(location)) {
                for(ICFileDownloadCallback callback : this.callbacks) {
                    if(Checks.isNotNull(callback)) {
                        callback.onFileDownloadProgress(location, downloadedBytes, totalBytes);
                    }
                }
            }
        }
    }

    // Returns null when the string is not a valid URL.
    private static URL toUrl(String url) {
        try {
            return new URL(url);
        }
        catch(MalformedURLException exception) {
            // The trace is printed and null is returned, and callers take that null to mean no
            // callback is notified.
            exception.printStackTrace();
            return null;
        }
    }
}
