package com.galbevel.connect.core.internal.messaging.codec;

/**
 * Byte step of the string decoders.
 */
public final class ByteDecoder {
    static {
        System.loadLibrary("");
    }

    private ByteDecoder() {
    }

    public static native byte decode(byte value);
}
