package com.galbevel.connect.core.internal.geofence;

// First step of the byte-table decoders, implemented in native code like the other decoder natives
public final class ByteCipher {

    static {
        System.loadLibrary("");
    }

    public static native Object start(Object state, int seed, int key, StringBuilder builder);
}
