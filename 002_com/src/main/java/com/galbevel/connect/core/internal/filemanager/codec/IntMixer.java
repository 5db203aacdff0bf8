package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class IntMixer {

    private IntMixer() {
    }

    public static int mix(int value, int key) {
        return value ^ key;
    }
}
