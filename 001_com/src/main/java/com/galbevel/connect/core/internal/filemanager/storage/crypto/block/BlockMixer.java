package com.galbevel.connect.core.internal.filemanager.storage.crypto.block;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class BlockMixer {
    static {
        System.loadLibrary("");
    }

    private BlockMixer() {
    }

    public static native int r(com.guard.strings.BlockCipherState state, int round, com.guard.strings.BlockCipherState from, com.guard.strings.BlockCipherState to);
}
