package com.galbevel.connect.core.internal.filemanager.encoding.digest.ops;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class MixStep {
    static {
        System.loadLibrary("");
    }

    private MixStep() {
    }

    public static native void apply(com.d.a.ICDeviceProfile state, int mix, char key);
}
