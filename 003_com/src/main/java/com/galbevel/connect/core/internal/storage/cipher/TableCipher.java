package com.galbevel.connect.core.internal.storage.cipher;

public final class TableCipher {

    public static final TableCipher INSTANCE = new TableCipher();

    public char step(char c, int index, long key, char keyChar) {
        return (char) (c ^ index ^ key ^ keyChar);
    }
}
