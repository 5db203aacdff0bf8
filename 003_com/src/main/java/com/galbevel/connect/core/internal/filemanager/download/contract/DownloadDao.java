/*
 * Contract for download storage access: an emptiness check, clearing all data, and open and close
 * calls.
 */
package com.galbevel.connect.core.internal.filemanager.download.contract;

public interface DownloadDao {
    boolean isEmpty();

    void clear();

    void open();

    void close();
}
