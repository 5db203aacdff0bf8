package com.lorrivel.util;

public final class CharShift {

    public static char shift(char c, char previous) {
        return (char) (c ^ previous);
    }
}
