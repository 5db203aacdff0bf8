package com.runtime.cipher;

public final class KeyMixer {

    public static char mix(int c, int offset, long key) {
        return (char) (c ^ offset ^ key);
    }
}
