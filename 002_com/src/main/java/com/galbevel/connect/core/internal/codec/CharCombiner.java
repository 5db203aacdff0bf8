package com.galbevel.connect.core.internal.codec;

public final class CharCombiner {

    public static char combine(char c, char previous) {
        return (char) (c ^ previous);
    }
}
