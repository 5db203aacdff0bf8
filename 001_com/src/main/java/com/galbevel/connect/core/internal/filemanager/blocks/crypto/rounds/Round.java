package com.galbevel.connect.core.internal.filemanager.blocks.crypto.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class Round {
    static {
        System.loadLibrary("");
    }

    private Round() {
    }

    public static native int round(Object state, int value, Object from, Object to);
}
