package com.galbevel.connect.core.internal.filemanager.crypto.key.mix;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {
    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native void mix(com.d.a.ICDeviceProfile state, int mix, char key);
}
