package com.galbevel.connect.core.internal.math.decode.stream;

public final class KeyStream {

    public static char mix(char c, int index, long key, char keyChar) {
        return (char) (c ^ index ^ key ^ keyChar);
    }
}
