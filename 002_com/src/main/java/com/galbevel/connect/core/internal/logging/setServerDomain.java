package com.galbevel.connect.core.internal.logging;

/**
 * A step of a string decoder.
 */
public final class setServerDomain {
    /**
     * Moves the position of {@code next} one past that of {@code state}.
     */
    public static void E(com.e.a.allowUnencryptedDatabaseFallback state, com.e.a.allowUnencryptedDatabaseFallback next) {
        next.setServerDomain = state.setServerDomain + 1;
    }
}
