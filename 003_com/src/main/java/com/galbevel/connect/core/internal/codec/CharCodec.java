package com.galbevel.connect.core.internal.codec;

public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    public static native long toCode(char value);
}
