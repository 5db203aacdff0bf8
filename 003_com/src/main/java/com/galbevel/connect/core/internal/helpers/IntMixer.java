package com.galbevel.connect.core.internal.helpers;

/**
 * Index arithmetic of the string decoders.
 */
public final class IntMixer {

    private IntMixer() {
    }

    public static int mix(int value, int key) {
        return value ^ key;
    }
}
