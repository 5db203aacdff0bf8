package com.galbevel.connect.core.internal.crypto;

/**
 * One round of a string decoder's pair cipher: takes the mixed key out of the value.
 */
public final class BlockMixer {

    static {
        System.loadLibrary("");
    }

    private BlockMixer() {
    }

    public static native char mix(char value, int mix, int shifted, char key);
}
