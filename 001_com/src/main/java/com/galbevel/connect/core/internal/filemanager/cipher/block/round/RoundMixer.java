package com.galbevel.connect.core.internal.filemanager.cipher.block.round;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundMixer {

    private RoundMixer() {
    }

    static {
        System.loadLibrary("");
    }

    // Round step of the block decoders, implemented in native code like the other decoder natives
    public static native int mix(Object state, int value, Object left, Object right);
}
