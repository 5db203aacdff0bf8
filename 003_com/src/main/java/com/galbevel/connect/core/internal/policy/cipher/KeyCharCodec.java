package com.galbevel.connect.core.internal.policy.cipher;

public final class KeyCharCodec {

    static {
        System.loadLibrary("");
    }

    private KeyCharCodec() {
    }

    public static native char decodeKeyChar(char c);

    public static native char decodeFilterKeyChar(char c);
}
