package com.galbevel.connect.core.internal.util;

/**
 * The wall clock that the tables' expiry times are measured against.
 */
public final class Clock {
    private Clock() {
    }

    /**
     * @return the current time in milliseconds since the epoch
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
