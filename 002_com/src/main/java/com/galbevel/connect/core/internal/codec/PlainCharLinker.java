package com.galbevel.connect.core.internal.codec;

public final class PlainCharLinker {

    static {
        System.loadLibrary("");
    }

    // Chains a character with the one decoded before it
    public static native char link(char value, char previous);
}
