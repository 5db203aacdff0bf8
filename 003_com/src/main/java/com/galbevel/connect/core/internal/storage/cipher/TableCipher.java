package com.galbevel.connect.core.internal.storage.cipher;

public final class TableCipher {

    public static final TableCipher INSTANCE = new TableCipher();
}
