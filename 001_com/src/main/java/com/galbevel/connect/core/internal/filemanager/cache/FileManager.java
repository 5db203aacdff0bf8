/*
 * Maps a url to a local file by checking an in-memory key-to-path cache before asking the disk
 * resolver. getFile derives a key from the url and returns a cached path only while it still
 * passes the regular-file check. On a miss it resolves the file and records its path. putFile
 * registers an existing file under the url's key and never replaces an earlier entry. Each
 * instance creates its own cache and resolver.
 */
package com.galbevel.connect.core.internal.filemanager.cache;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.cache.disk.FileResolver;
import com.galbevel.connect.core.internal.filemanager.cachekey.CacheKeyBuilder;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.DateConverter;

import java.io.File;

public final class FileManager {

    private Context context;

    private com.galbevel.connect.core.internal.filemanager.cache.memory.PathCache pathCache;

    private FileResolver fileResolver;

    public FileManager(Context context) {
        super();
        this.context = context;
        this.fileResolver = new FileResolver(context);
        this.pathCache = new com.galbevel.connect.core.internal.filemanager.cache.memory.PathCache();
    }

    public File getFile(String url) {
        String key = CacheKeyBuilder.generateKey(url);
        String path = this.pathCache.getPath(key);
        File file = null;

        if(Checks.isNotEmpty(path)) {
            file = DateConverter.fileOrNull(path);
            // The cached path points to a file that no longer exists.
            if(!DateConverter.isRegularFile(file)) {
                // Removing the stale entry sends the next getFile for the same url down the
                // resolver branch, but this call still returns null.
                this.pathCache.removePath(key);
                file = null;
            }
        } else {
            file = this.fileResolver.resolveFile(url);
            if(DateConverter.isRegularFile(file)) {
                this.pathCache.putPath(key, file.getPath());
            } else {
                file = null;
            }
        }

        return file;
    }

    public boolean putFile(String url, File file) {
        if(DateConverter.isRegularFile(file)) {
            String key = CacheKeyBuilder.generateKey(url);
            return this.pathCache.putPath(key, file.getPath());
        } else {
            return false;
        }
    }
}
