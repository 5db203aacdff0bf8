package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CarryStep {
    static {
        System.loadLibrary("");
    }

    private CarryStep() {
    }

    public static native char carry(int value, char key);
}
