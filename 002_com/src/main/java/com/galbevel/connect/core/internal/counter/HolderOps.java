package com.galbevel.connect.core.internal.counter;

import com.lorrivel.util.IntHolder;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class HolderOps {

    private HolderOps() {
    }

    public static void increment(IntHolder from, IntHolder to) {
        to.value = from.value + 1;
    }
}
