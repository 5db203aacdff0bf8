package com.galbevel.connect.core.internal.keystore;

import java.util.Collection;

/**
 * Emptiness check for collections.
 */
public final class Checks {

    private Checks() {
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
