package com.support.chars;

public final class CharCombiner {

    public static char combine(char c, char previous) {
        return (char) (c ^ previous);
    }
}
