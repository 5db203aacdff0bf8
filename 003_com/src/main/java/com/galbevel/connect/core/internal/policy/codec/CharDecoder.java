package com.galbevel.connect.core.internal.policy.codec;

public final class CharDecoder {

    private CharDecoder() {
    }

    public static char decode(char c) {
        return c;
    }
}
