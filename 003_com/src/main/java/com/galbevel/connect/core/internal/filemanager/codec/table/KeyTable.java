package com.galbevel.connect.core.internal.filemanager.codec.table;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyTable {

    private KeyTable() {
    }

    public static native int unmask(int value);
}
