package com.codec.strings;

/**
 * Key arithmetic of the string decoders.
 */
public final class KeyMath {

    private KeyMath() {
    }

    public static int combine(int value, int key) {
        return value ^ key;
    }
}
