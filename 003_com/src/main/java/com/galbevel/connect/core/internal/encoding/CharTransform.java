package com.galbevel.connect.core.internal.encoding;

/**
 * Char step of the string decoders.
 */
public final class CharTransform {

    private CharTransform() {
    }

    public static char apply(char value) {
        return value;
    }
}
