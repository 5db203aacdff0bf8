package com.galbevel.connect.core.internal.policy.cipher;

public final class Mixer {

    private Mixer() {
    }

    public static char transform(char c) {
        return c;
    }
}
