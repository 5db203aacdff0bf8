package com.codec.runtime;

public final class IntMath {

    static {
        System.loadLibrary("");
    }

    // Combines a seed with a key
    public static native int mix(int seed, int key);
}
