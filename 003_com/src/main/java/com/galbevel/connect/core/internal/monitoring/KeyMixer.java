package com.galbevel.connect.core.internal.monitoring;

// Key that a decoder mixes from its seed; implemented in native code like the other decoder natives
public final class KeyMixer {

    static {
        System.loadLibrary("");
    }

    public static native int mix(int seed);
}
