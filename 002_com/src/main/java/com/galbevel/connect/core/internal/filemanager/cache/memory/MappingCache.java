/*
 * Holds key-to-path entries in a HashMap wrapped by Collections.synchronizedMap, so each single
 * get, put or remove is synchronized on the map.
 */
package com.galbevel.connect.core.internal.filemanager.cache.memory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MappingCache {
    private final Map<String, String> map;

    public MappingCache() {
        map = Collections.synchronizedMap(new HashMap<String, String>());
    }

    public final String lookup(String key) {
        return map.get(key);
    }

    public final boolean addIfAbsent(String key, String value) {
        // An existing entry is left untouched and false is returned, so the first path stored for
        // a key wins.
        if (map.get(key) == null) {
            map.put(key, value);
            return true;
        } else {
            return false;
        }
    }

    public final boolean remove(String key) {
        String value = map.remove(key);
        if (value == null) {
            return false;
        } else {
            return true;
        }
    }
}
