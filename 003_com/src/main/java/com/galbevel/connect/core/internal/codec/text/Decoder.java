package com.galbevel.connect.core.internal.codec.text;

public final class Decoder {

    static {
        System.loadLibrary("");
    }

    public static native Object appendFirst(Object state, int offset, int seed, StringBuilder builder);
}
