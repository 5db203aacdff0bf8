package com.galbevel.connect.core.internal.filemanager.encoding.table;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class TableEntryDecoder {
    static {
        System.loadLibrary("");
    }

    private TableEntryDecoder() {
    }

    public static native int decode(int value);
}
