package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class SlotMixer {
    static {
        System.loadLibrary("");
    }

    private SlotMixer() {
    }

    public static native char combine(int value, char key);
}
