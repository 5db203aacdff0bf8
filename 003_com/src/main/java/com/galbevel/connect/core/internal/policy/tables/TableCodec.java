package com.galbevel.connect.core.internal.policy.tables;

public final class TableCodec {

    private TableCodec() {
    }

    public static char decodeChar(char c) {
        return c;
    }
}
