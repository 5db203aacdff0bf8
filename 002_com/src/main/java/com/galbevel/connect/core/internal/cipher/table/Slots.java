package com.galbevel.connect.core.internal.cipher.table;

public final class Slots {

    public static int target(com.codec.state.CipherState state) {
        return (state.index + 1) % 4;
    }
}
