package com.galbevel.connect.core.internal.filemanager.codec.key.mixing;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    static {
        System.loadLibrary("");
    }

    public static native void mixInto(com.textcodec.core.RollingKeyState state, int key, char value);
}
