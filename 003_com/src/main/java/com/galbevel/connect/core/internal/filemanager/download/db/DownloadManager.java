/*
 * Single shared entry point to the download table. getInstance builds one DownloadManager around a
 * DownloadTable on first use. Writes are synchronized on that instance, while getAll and exists
 * read without taking the lock. Each method forwards to exactly one DownloadTable call.
 */
package com.galbevel.connect.core.internal.filemanager.download.db;

import android.content.Context;

import java.util.List;

public final class DownloadManager {
    private static DownloadManager instance;
    
    private final DownloadTable table;
    
    /**
     * Later calls return the first instance and ignore the context they pass.
     */
    public static DownloadManager getInstance(final Context context) {
        return DownloadManager.instance != null ? DownloadManager.instance : (DownloadManager.instance = new DownloadManager(context));
    }
    
    private DownloadManager(final Context context) {
        this.table = new DownloadTable(context);
    }
    
    public final synchronized void add(final DownloadEntry record) {
        this.table.insert(record);
    }
    
    public final synchronized void remove(final String serverDomain) {
        this.table.deleteById(serverDomain);
    }
    
    /**
     * The status and value pair is passed to the table unchanged, keyed by key.
     */
    public final synchronized void update(final String key, final int status, final long value) {
        this.table.update(key, status, value);
    }
    
    public final synchronized void replace(final String oldKey, final String newKey) {
        this.table.updateColumn(oldKey, newKey);
    }
    
    public final List<DownloadEntry> getAll(final String key) {
        return this.table.findByKey(key);
    }
    
    public final boolean exists(final String serverDomain, final int status) {
        return this.table.exists(serverDomain, status);
    }
}
