package com.galbevel.connect.core.internal.util;

/**
 * Index arithmetic of the string decoders.
 */
public final class IntOps {

    private IntOps() {
    }

    public static int mix(int value, int key) {
        return value ^ key;
    }
}
