package com.galbevel.connect.core.internal.filemanager.cache;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.cache.disk.FileResolver;
import com.galbevel.connect.core.internal.filemanager.cachekey.CacheKeyBuilder;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.DateConverter;

import java.io.File;

/**
 * Maps URLs to files on disk and keeps found paths in memory, so repeat lookups skip the disk
 * resolver.
 */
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
        String _Key = CacheKeyBuilder.generateKey(url);
        String _Path = this.pathCache.getPath(_Key);
        File _File = null;

        // A remembered path counts only if its file still exists. A stale entry is dropped and
        // null is returned; the next call goes to disk.
        if(Checks.isNotEmpty(_Path)) {
            _File = DateConverter.fileOrNull(_Path);
            // The cached path points to a file that no longer exists.
            if(!DateConverter.isRegularFile(_File)) {
                this.pathCache.removePath(_Key);
                _File = null;
            }
        } else {
            // On a memory miss, a path is remembered only if its file exists on disk.
            _File = this.fileResolver.resolveFile(url);
            if(DateConverter.isRegularFile(_File)) {
                this.pathCache.putPath(_Key, _File.getPath());
            } else {
                _File = null;
            }
        }

        return _File;
    }

    /**
     * Returns false if the file is missing or the key already holds a path, because putPath never
     * overwrites.
     */
    public boolean putFile(String url, File file) {
        if(DateConverter.isRegularFile(file)) {
            String _Key = CacheKeyBuilder.generateKey(url);
            return this.pathCache.putPath(_Key, file.getPath());
        } else {
            return false;
        }
    }
}
