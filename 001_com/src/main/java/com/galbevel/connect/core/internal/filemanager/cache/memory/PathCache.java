/*
 * Keeps key-to-path strings in a synchronized map that all callers of one instance share.
 */
package com.galbevel.connect.core.internal.filemanager.cache.memory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PathCache {

    private final Map<String, String> paths = Collections.synchronizedMap(new HashMap<>());

    public PathCache() {
        super();
    }

    public String getPath(String key) {
        return this.paths.get(key);
    }

    // Stores the path only if the key has no entry yet.
    public boolean putPath(String key, String path) {
        if(this.paths.get(key) == null) {
            this.paths.put(key, path);
            return true;
        }

        return false;
    }

    /**
     * Returns true only when an entry for the key was present and removed, so removing the same
     * key a second time returns false.
     */
    public boolean removePath(String key) {
        if(this.paths.remove(key) == null) {
            return false;
        }
        return true;
    }
}
