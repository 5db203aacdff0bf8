/*
 * Contract for a store of download entries: adding an entry, removing one by its File, recording
 * progress as current and total amounts plus a percentage-style int, and bulk maintenance calls.
 */
package com.galbevel.connect.core.internal.filemanager.download.contract;

import java.io.File;

import com.galbevel.connect.core.internal.filemanager.download.model.DownloadEntry;

public interface DownloadRepository {
    void prune();

    void flush();

    void clear();

    void sync();

    void reset();

    void insert(DownloadEntry entry);

    void delete(File file);

    void update(long current, long total, int progress);
}
