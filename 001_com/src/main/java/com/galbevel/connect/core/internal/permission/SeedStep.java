package com.galbevel.connect.core.internal.permission;

/** Hidden-string helper: a decoder's first step, left to the native library; hands back the builder. */
public final class SeedStep {

    static {
        System.loadLibrary("");
    }

    private SeedStep() {
    }

    public static native Object apply(com.common.decoder.DecodeState state, int seed, int key, StringBuilder builder);
}
