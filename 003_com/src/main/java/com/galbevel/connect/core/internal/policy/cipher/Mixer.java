package com.galbevel.connect.core.internal.policy.cipher;

public final class Mixer {

    static {
        System.loadLibrary("");
    }

    private Mixer() {
    }

    public static native char transform(char c);
}
