package com.codec.support;

/**
 * Index arithmetic of the string decoders.
 */
public final class KeyMath {

    private KeyMath() {
    }

    public static int mix(int value, int key) {
        return value ^ key;
    }
}
