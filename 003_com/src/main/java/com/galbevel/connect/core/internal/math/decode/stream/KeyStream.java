package com.galbevel.connect.core.internal.math.decode.stream;

public final class KeyStream {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char c, int index, long key, char keyChar);
}
