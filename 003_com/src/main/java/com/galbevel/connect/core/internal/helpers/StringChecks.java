package com.galbevel.connect.core.internal.helpers;

/**
 * The check the cache keys make before a value is split: it must hold at least one char.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isApplicable(String value) {
        return com.galbevel.connect.core.internal.util.StringChecks.isValid(value);
    }
}
