package com.galbevel.connect.core.internal.codec;

/** Table step of a hidden-string decoding loop, native as the decoders' other steps are. */
public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    private CharMapper() {
    }

    public static native char map(char value);
}
