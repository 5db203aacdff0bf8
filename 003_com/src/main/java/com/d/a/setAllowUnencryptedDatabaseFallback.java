package com.d.a;

/**
 * Holder of a string decoder's state.
 */
public final class setAllowUnencryptedDatabaseFallback {
    public int ICConfig;
}
