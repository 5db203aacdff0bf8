package com.codec.runtime;

public final class CharWidener {

    public static final class Converter {
    public static char widen(char c) {
        return c;
    }
    }
}
