package com.galbevel.connect.core.internal.network.requests;

// Round step of the pair decoders, implemented in native code like the other decoder natives
public final class RoundMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char value, int mixed, int shifted, char key);
}
