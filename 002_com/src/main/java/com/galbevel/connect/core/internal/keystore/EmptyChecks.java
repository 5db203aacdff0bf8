package com.galbevel.connect.core.internal.keystore;

/**
 * Emptiness check for arrays.
 */
public final class EmptyChecks {

    private EmptyChecks() {
    }

    public static boolean isEmpty(Object[] values) {
        return values == null || values.length == 0;
    }
}
