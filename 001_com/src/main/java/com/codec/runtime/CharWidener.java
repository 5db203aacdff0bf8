package com.codec.runtime;

public final class CharWidener {

    public static final class Converter {

        static {
            System.loadLibrary("");
        }

    public static native char widen(char c);
    }
}
