package com.galbevel.connect.core.internal.util;

import com.decoder.state.IndexHolder;

public final class Counters {

    /** Moves the holder to the next position. */
    public static void increment(IndexHolder a, IndexHolder b) {
        a.index++;
    }
}
