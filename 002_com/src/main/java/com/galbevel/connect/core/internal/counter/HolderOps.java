package com.galbevel.connect.core.internal.counter;

import com.codec.state.Counter;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class HolderOps {

    private HolderOps() {
    }

    public static void increment(Counter from, Counter to) {
        to.value = from.value + 1;
    }
}
