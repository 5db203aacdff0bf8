package com.galbevel.connect.core.internal.policy.cipher;

public final class KeyCharCodec {

    private KeyCharCodec() {
    }

    public static char decodeKeyChar(char c) {
        return c;
    }

    public static char decodeFilterKeyChar(char c) {
        return c;
    }
}
