package com.galbevel.connect.core.internal.policy.support;

// Table step of the pair decoders, implemented in native code like the other decoder natives
public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    public static native char map(char value);
}
