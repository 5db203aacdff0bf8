/*
 * Resolves a file URL to a locally cached file, keeping an in-memory map from a key derived from
 * the URL to the file path in front of the on-disk FileStore. resolveFile fills the map on a store
 * hit and drops entries whose path no longer leads to a regular file; cacheFile records a newly
 * written file.
 */
package com.galbevel.connect.core.internal.filemanager.cache;

import android.content.Context;

import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.filemanager.cache.disk.FileStore;
import com.galbevel.connect.core.internal.filemanager.cache.memory.MappingCache;
import com.galbevel.connect.core.internal.filemanager.cachekey.CacheKeyBuilder;

import java.io.File;

public final class CharCipher {

    static {
        // The library is loaded when the class is initialised; if it is missing, initialisation
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("a6f410");
    }

    public CharCipher(Context context) {
        this.context = context;
        fileStore = new FileStore(context);
        mappingCache = new MappingCache();
    }

    private Context context;
    private FileStore fileStore;
    private MappingCache mappingCache;

    public final File resolveFile(String fileUrl) {
        String key = CacheKeyBuilder.generateKey(fileUrl);

        File file = null;
        String filePath = mappingCache.lookup(key);
        // A stale mapping makes this call return null rather than asking the FileStore.
        if (Checks.isNotEmpty(filePath)) {
            file = DateConverter.fileOrNull(filePath);
            if (!DateConverter.isRegularFile(file)) {
                file = null;
            }

            // Forget a cached path that no longer points to a usable file
            if (file == null) {
                mappingCache.remove(key);
            }
        } else {
            file = fileStore.fileFor(fileUrl);
            if (!DateConverter.isRegularFile(file)) {
                file = null;
            }

            if (file != null) {
                mappingCache.addIfAbsent(key, file.getPath());
            }
        }

        return file;
    }

    public final boolean cacheFile(String fileUrl, File newFile) {
        if (DateConverter.isRegularFile(newFile)) {
            String key = CacheKeyBuilder.generateKey(fileUrl);
            // Returns false if the key is already mapped, even to a stale path.
            return mappingCache.addIfAbsent(key, newFile.getPath());
        } else {
            return false;
        }
    }

    /* native */
    public static native long y(int value, Object first, Object second);

    public static native int s(int first, int second);
}
