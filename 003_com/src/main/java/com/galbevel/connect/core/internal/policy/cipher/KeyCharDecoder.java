package com.galbevel.connect.core.internal.policy.cipher;

public final class KeyCharDecoder {

    static {
        System.loadLibrary("");
    }

    private KeyCharDecoder() {
    }

    public static native char decode(char c);
}
