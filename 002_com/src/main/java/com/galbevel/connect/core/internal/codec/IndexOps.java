package com.galbevel.connect.core.internal.codec;

public final class IndexOps {

    public static void advance(com.codec.loop.IndexHolder from, com.codec.loop.IndexHolder to) {
        to.index = from.index + 1;
    }
}
