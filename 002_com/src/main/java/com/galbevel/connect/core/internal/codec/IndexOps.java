package com.galbevel.connect.core.internal.codec;

public final class IndexOps {

    public static void advance(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 1;
    }
}
