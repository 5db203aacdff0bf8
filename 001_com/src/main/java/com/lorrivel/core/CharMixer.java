package com.lorrivel.core;

public final class CharMixer {

    public static char mix(int c, int offset, long key) {
        return (char) (c ^ offset ^ key);
    }
}
