package com.alvilin.runtime.keys;

/**
 * Key arithmetic of the string decoders.
 */
public final class KeyDecoder {

    static {
        System.loadLibrary("");
    }

    private KeyDecoder() {
    }

    public static native long decode(long value, int index, long key, char mask);
}
