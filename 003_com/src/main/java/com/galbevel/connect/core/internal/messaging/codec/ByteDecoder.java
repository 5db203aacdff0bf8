package com.galbevel.connect.core.internal.messaging.codec;

/**
 * Byte step of the string decoders.
 */
public final class ByteDecoder {

    private ByteDecoder() {
    }

    public static byte decode(byte value) {
        return value;
    }
}
