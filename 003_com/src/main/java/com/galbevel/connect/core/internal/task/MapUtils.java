package com.galbevel.connect.core.internal.task;

import java.util.Map;

/**
 * Map checks of the bitmap loader.
 */
final class MapUtils {
    private MapUtils() {
    }

    static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
