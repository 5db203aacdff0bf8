/*
 * Finds a local file for a source string in two tiers. The in-memory index, keyed by the source's
 * cache key, is checked first, and the disk resolver second. Only regular files are returned or
 * recorded. An index entry whose file is gone is dropped.
 */
package com.galbevel.connect.core.internal.filemanager.c;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.cachekey.CacheKeyBuilder;
import com.galbevel.connect.core.internal.filemanager.c.d.MemoryIndex;
import com.galbevel.connect.core.internal.filemanager.cache.disk.FileResolver;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.util.Checks;

import java.io.File;

public final class FileCache {
    private Context context;
    private FileResolver diskStore;
    private MemoryIndex memoryIndex;

    public FileCache(Context context) {
        this.context = context;
        this.diskStore = new FileResolver(this.context);
        this.memoryIndex = new MemoryIndex();
    }

    /**
     * Returns null when neither tier has a regular file.
     */
    public final File getFile(String source) {
        File file;
        String key = CacheKeyBuilder.generateKey(source);
        String cachedPath = this.memoryIndex.get(key);
        if (Checks.isNotEmpty(cachedPath)) {
            File candidate = DateConverter.fileOrNull(cachedPath);
            File cachedFile = DateConverter.isRegularFile(candidate) ? candidate : null;
            if (cachedFile != null) {
                file = cachedFile;
            } else {
                // A stale entry does not fall through to the disk resolver on this call; it
                // returns null, and the next call for the source goes to disk.
                this.memoryIndex.remove(key);
                file = cachedFile;
            }
        } else {
            File storedFile = this.diskStore.resolveFile(source);
            File validFile = DateConverter.isRegularFile(storedFile) ? storedFile : null;
            if (validFile != null) {
                // If another caller added the key first, its path is kept, though this call still
                // returns the file it found.
                this.memoryIndex.putIfAbsent(key, validFile.getPath());
                file = validFile;
            } else {
                file = validFile;
            }
        }
        return file;
    }

    /**
     * Returns false when the file is not a regular file or when the key already has a path; an
     * existing entry is never overwritten.
     */
    public final boolean store(String source, File file) {
        if (DateConverter.isRegularFile(file)) {
            return this.memoryIndex.putIfAbsent(CacheKeyBuilder.generateKey(source), file.getPath());
        }
        return false;
    }
}
