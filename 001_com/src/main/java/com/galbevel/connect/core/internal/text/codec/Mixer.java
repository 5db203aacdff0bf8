package com.galbevel.connect.core.internal.text.codec;

/** Character step of a hidden-string decoding loop, native as the decoders' other steps are. */
public final class Mixer {

    static {
        System.loadLibrary("");
    }

    private Mixer() {
    }

    public static native char mix(char value, int key);
}
