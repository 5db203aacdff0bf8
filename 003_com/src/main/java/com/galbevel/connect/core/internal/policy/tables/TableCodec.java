package com.galbevel.connect.core.internal.policy.tables;

public final class TableCodec {

    static {
        System.loadLibrary("");
    }

    private TableCodec() {
    }

    public static native char decodeChar(char c);
}
