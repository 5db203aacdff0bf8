package com.galbevel.connect.core.internal.crypto;

/**
 * One round of a string decoder's pair cipher: takes the mixed key out of the value.
 */
public final class BlockMixer {

    private BlockMixer() {
    }

    public static char mix(char value, int mix, int shifted, char key) {
        return (char) (value - (mix ^ (shifted + key)));
    }
}
