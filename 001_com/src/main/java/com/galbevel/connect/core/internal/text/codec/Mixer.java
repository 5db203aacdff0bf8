package com.galbevel.connect.core.internal.text.codec;

/** Character step of a hidden-string decoding loop. */
public final class Mixer {
    private Mixer() {
    }

    public static char mix(char value, int key) {
        return value;
    }
}
