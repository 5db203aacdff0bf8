package com.alvilin.runtime.keys;

/**
 * Key arithmetic of the string decoders.
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static long decode(long value, int index, long key, char mask) {
        return value ^ key ^ mask ^ index;
    }
}
