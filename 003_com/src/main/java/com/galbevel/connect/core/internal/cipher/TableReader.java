package com.galbevel.connect.core.internal.cipher;

public final class TableReader {

    static {
        System.loadLibrary("");
    }

    public static native char read(char c);
}
