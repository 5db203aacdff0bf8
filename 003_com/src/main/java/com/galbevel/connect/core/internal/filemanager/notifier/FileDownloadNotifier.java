/*
 * Sends download completion and progress events to registered ICFileDownloadCallback listeners,
 * which are held in a WeakReferenceList. Each notify call first parses the string key into a URL.
 * If parsing fails, toUrl prints the stack trace and no callback runs for that event. Null entries
 * met during iteration are skipped.
 */
package com.galbevel.connect.core.internal.filemanager.notifier;

import com.galbevel.connect.core.callbacks.ICFileDownloadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileDownloadNotifier
{
    private WeakReferenceList<ICFileDownloadCallback> callbacks;

    public FileDownloadNotifier()
    {
        callbacks = new WeakReferenceList<ICFileDownloadCallback>();
    }

    /**
     * The contains check stops the same callback from being registered twice, so each event
     * reaches it once.
     */
    public final void addCallback(ICFileDownloadCallback callback)
    {
        if (!callbacks.contains(callback))
        {
            callbacks.add(callback);
        }
    }

    public final void notifyComplete(String key, File localFile, ICException error)
    {
        // When no callbacks are registered, this check returns early and skips URL parsing.
        if (callbacks.size() > 0)
        {
            URL keyURL = toUrl(key);
            if (Checks.isNotNull(keyURL))
            {
                for (ICFileDownloadCallback callback : callbacks)
                {
                    if (Checks.isNotNull(callback))
                    {
                        callback.onFileDownloadComplete(keyURL, localFile, error);
                    }
                }
            }
        }
    }

    /**
     * Passes the downloaded and total byte counts on unchanged; no ratio or bounds check is made
     * here.
     */
    public final void notifyProgress(String key, long downloadedBytes, long totalBytes)
    {
        if (callbacks.size() > 0)
        {
            URL keyURL = toUrl(key);
            if (Checks.isNotNull(keyURL))
            {
                for (ICFileDownloadCallback callback : callbacks)
                {
                    if (Checks.isNotNull(callback))
                    {
                        callback.onFileDownloadProgress(keyURL, downloadedBytes, totalBytes);
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing on a malformed key. For example, "files/a.bin" has no
     * protocol, so new URL throws MalformedURLException and the notify methods send nothing.
     */
    private static URL toUrl(String url)
    {
        URL urlObj = null;

        try
        {
            urlObj = new URL(url);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        return urlObj;
    }
}
