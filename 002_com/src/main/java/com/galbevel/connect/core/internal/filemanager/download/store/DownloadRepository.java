/*
 * Offers one process-wide repository that forwards download record operations to a
 * DownloadEntryDao built from the first Context it is given. save, remove and both updates are
 * synchronized on that instance, so they never run at the same time; find and exists are not
 * synchronized.
 */
package com.galbevel.connect.core.internal.filemanager.download.store;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.download.db.DownloadEntryDao;

import java.util.List;

public final class DownloadRepository {

    private final DownloadEntryDao store;

    public static DownloadRepository getInstance(Context context) {
        // The check and assignment are unlocked, and the Context passed on any later call is
        // ignored.
        if (instance == null) {
            instance = new DownloadRepository(context);
        }
        return instance;
    }

    private DownloadRepository(Context context) {
        store = new DownloadEntryDao(context);
    }

    public synchronized void save(DownloadEntry entry) {
        store.insert(entry);
    }

    public synchronized void remove(String url) {
        store.delete(url);
    }

    /**
     * The byte count arrives as an int here even though DownloadEntry holds it as a long.
     */
    public synchronized void update(String url, int downloadedBytes, long updatedAt) {
        store.update(url, downloadedBytes, updatedAt);
    }

    public synchronized void update(String url, String filePath) {
        store.update(url, filePath);
    }

    public List<DownloadEntry> find(String url) {
        return store.findAll(url);
    }

    public boolean exists(String url, int downloadedBytes) {
        return store.exists(url, downloadedBytes);
    }

    private static DownloadRepository instance = null;
}
