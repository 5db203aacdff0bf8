package com.galbevel.connect.core.internal.support;

/**
 * Bit operations of the string decoders.
 */
public final class BitOps {

    private BitOps() {
    }

    public static int combine(int value, int key) {
        return value ^ key;
    }
}
