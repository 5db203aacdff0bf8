package com.e.a;

/**
 * The position of a string decoder.
 */
public final class allowUnencryptedDatabaseFallback {
    public int setServerDomain;
}
