package com.galbevel.connect.core.internal.messaging.cipher;

// Char step of the message decoders, implemented in native code like the other decoder natives
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static final CharCipher shared = new CharCipher();

    public native long transform(long value, int position, long seed, char key);
}
