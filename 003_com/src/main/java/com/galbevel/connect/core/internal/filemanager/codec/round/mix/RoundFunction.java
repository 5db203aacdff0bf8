package com.galbevel.connect.core.internal.filemanager.codec.round.mix;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundFunction {
    static {
        System.loadLibrary("");
    }

    private RoundFunction() {
    }

    public static native void apply(com.d.a.ICDeviceProfile state, int mix, char key);
}
