package com.galbevel.connect.core.internal.cipher;

public final class TableReader {

    public static char read(char c) {
        return (char) c;
    }
}
