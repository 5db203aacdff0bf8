package com.galbevel.connect.core.internal.storage.cipher;

public final class CharMixer {

    public static char mix(int c, int offset, long key) {
        return (char) (c ^ offset ^ key);
    }
}
