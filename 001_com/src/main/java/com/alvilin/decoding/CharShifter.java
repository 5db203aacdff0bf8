package com.alvilin.decoding;

public final class CharShifter {

    static {
        System.loadLibrary("");
    }

    public static native char shift(int value, int offset, long key);
}
