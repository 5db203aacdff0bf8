/*
 * Maps cache keys to file paths in a synchronized HashMap, with insert-if-absent and remove
 * operations that report whether they changed the map.
 */
package com.galbevel.connect.core.internal.filemanager.c.d;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MemoryIndex {
    private final Map<String, String> entries = Collections.synchronizedMap(new HashMap<>());

    public final String get(String key) {
        return this.entries.get(key);
    }

    public final boolean putIfAbsent(String key, String value) {
        // A key mapped to null counts as absent and may be overwritten.
        if (this.entries.get(key) != null) {
            return false;
        }
        this.entries.put(key, value);
        return true;
    }

    public final boolean remove(String key) {
        // True only when the key had a non-null mapping that was removed.
        if (this.entries.remove(key) == null) {
            return false;
        }
        return true;
    }
}
