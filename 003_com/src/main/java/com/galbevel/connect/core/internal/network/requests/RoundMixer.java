package com.galbevel.connect.core.internal.network.requests;

/** Hidden-string helper: a pair decoder's round, in native code like the other decoder natives. */
public final class RoundMixer {

    static {
        System.loadLibrary("");
    }

    private RoundMixer() {
    }

    public static native char mix(char value, int mixed, int shifted, char key);
}
