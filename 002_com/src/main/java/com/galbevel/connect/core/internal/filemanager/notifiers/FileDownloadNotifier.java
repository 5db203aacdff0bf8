/*
 * Passes download progress and completion for a file URL on to each registered download callback,
 * after parsing the URL string into a java.net.URL.
 */
package com.galbevel.connect.core.internal.filemanager.notifiers;

import com.galbevel.connect.core.callbacks.ICFileDownloadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileDownloadNotifier {
    private WeakReferenceList<ICFileDownloadCallback> callbacks = new WeakReferenceList<ICFileDownloadCallback>();

    public final void addCallback(ICFileDownloadCallback callback) {
        // Keeps a callback from being registered twice and so notified twice per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void notifyDownloadProgress(String fileUrl, long bytesLoaded, long bytesTotal) {
        // Returning before parsing skips the URL work when nobody listens.
        if (callbacks.size() <= 0) {
            return;
        }

        URL url = toUrl(fileUrl);
        // A malformed URL has already been printed by toUrl, and the event is then dropped for
        // every callback.
        if (!Checks.isNotNull(url)) {
            return;
        }

        for (ICFileDownloadCallback callback : callbacks) {
            if (Checks.isNotNull(callback)) {
                callback.onFileDownloadProgress(url, bytesLoaded, bytesTotal);
            }
        }
    }

    public final void notifyDownloadComplete(String fileUrl, File downloadedFile, ICException error) {
        if (callbacks.size() <= 0) {
            return;
        }

        URL url = toUrl(fileUrl);
        if (!Checks.isNotNull(url)) {
            return;
        }

        for (ICFileDownloadCallback callback : callbacks) {
            if (Checks.isNotNull(callback)) {
                // downloadedFile and error are passed through as given.
                callback.onFileDownloadComplete(url, downloadedFile, error);
            }
        }
    }

    /**
     * Returns null instead of throwing when the string is not a valid URL.
     */
    private static URL toUrl(String fileUrl) {
        try {
            return new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
