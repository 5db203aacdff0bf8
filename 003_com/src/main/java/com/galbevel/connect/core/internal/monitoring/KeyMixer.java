package com.galbevel.connect.core.internal.monitoring;

/**
 * Hidden-string helper: the decoders' step that derives the key from a seed.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    public static native int mix(int seed);
}
