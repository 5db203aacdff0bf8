package com.galbevel.connect.core.internal.policy.cipher;

public final class KeyCharDecoder {

    private KeyCharDecoder() {
    }

    public static char decode(char c) {
        return c;
    }
}
