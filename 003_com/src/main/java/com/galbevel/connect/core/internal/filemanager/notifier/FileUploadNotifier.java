/*
 * Sends upload completion and progress events to registered ICFileUploadCallback listeners held in
 * a WeakReferenceList. Unlike the download notifier, it passes the File and the key string through
 * unchanged without parsing a URL. Every non-null registered callback is therefore notified.
 */
package com.galbevel.connect.core.internal.filemanager.notifier;

import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;

public final class FileUploadNotifier
{
    private WeakReferenceList<ICFileUploadCallback> callbacks;

    public FileUploadNotifier()
    {
        callbacks = new WeakReferenceList<ICFileUploadCallback>();
    }

    /**
     * Duplicates are rejected with contains, so a callback receives each event once.
     */
    public final void addCallback(ICFileUploadCallback callback)
    {
        if (!callbacks.contains(callback))
        {
            callbacks.add(callback);
        }
    }

    /**
     * The argument order here is File, key, error, which is the reverse of the download notifier's
     * key-first order.
     */
    public final void notifyComplete(File localFile, String key, ICException error)
    {
        if (callbacks.size() > 0)
        {
            for (ICFileUploadCallback callback : callbacks)
            {
                if (Checks.isNotNull(callback))
                {
                    callback.onFileUploadComplete(localFile, key, error);
                }
            }
        }
    }

    /**
     * The byte counts are forwarded as received, with no check that uploaded is at most total.
     */
    public final void notifyProgress(File file, long uploadedBytes, long totalBytes)
    {
        if (callbacks.size() > 0)
        {
            for (ICFileUploadCallback callback : callbacks)
            {
                if (Checks.isNotNull(callback))
                {
                    callback.onFileUploadProgress(file, uploadedBytes, totalBytes);
                }
            }
        }
    }
}
