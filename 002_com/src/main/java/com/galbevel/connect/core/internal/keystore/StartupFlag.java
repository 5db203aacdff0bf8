package com.galbevel.connect.core.internal.keystore;

/**
 * The start-up state that the REST client reads once when it is set up: a count above 0 keeps
 * the disk cache, otherwise the client clears it.
 */
public final class StartupFlag {

    private static int count;

    private StartupFlag() {
    }

    public static synchronized int read() {
        return count;
    }

    public static synchronized void remove() {
        count = 0;
    }
}
