package com.galbevel.connect.core.internal.crypto.seed;

/**
 * Hidden-string helper: the decoders' step that seeds the state's current char before it is appended.
 */
public final class SeedInitializer {

    static {
        System.loadLibrary("");
    }

    private SeedInitializer() {
    }

    public static native Object initialize(Object state, int seed, int key, StringBuilder builder);
}
