package com.galbevel.connect.core.internal;

/**
 * Checks a time value read from a URL's query.
 */
final class QueryValueCheck {

    private QueryValueCheck() {
    }

    /** Accepts a time, in seconds since the epoch, that has not yet passed. */
    static boolean isAccepted(long epochSeconds) {
        return epochSeconds * 1000L > System.currentTimeMillis();
    }
}
