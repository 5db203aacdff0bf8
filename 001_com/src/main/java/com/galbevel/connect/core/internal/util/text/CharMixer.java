package com.galbevel.connect.core.internal.util.text;

public final class CharMixer {
    static {
        System.loadLibrary("");
    }

    public static native int mix(char c, int limit);
}
