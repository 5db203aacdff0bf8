package com.galbevel.connect.core.internal.util;

/**
 * The text form of a preference value moved into the encrypted preferences, whose editor seals it.
 */
public final class ValueCodec {

    private ValueCodec() {
    }

    public static String encode(String value) {
        return value;
    }

    // A stored value's text back, as encode wrote it.
    public static String decode(String value) {
        return value;
    }
}
