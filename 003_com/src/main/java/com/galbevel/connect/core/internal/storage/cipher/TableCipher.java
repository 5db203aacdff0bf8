package com.galbevel.connect.core.internal.storage.cipher;

public final class TableCipher {
    static {
        System.loadLibrary("");
    }

    public static final TableCipher INSTANCE = new TableCipher();

    public native char step(char c, int index, long key, char keyChar);
}
