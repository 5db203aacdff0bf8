package com.charcodec.util;

/**
 * Links a decoded char to the one before it.
 */
public final class CharLinker {

    private CharLinker() {
    }

    public static char link(char value, int previous) {
        return (char) (value ^ previous);
    }
}
