package com.lorrivel.state;

import com.decoder.state.IndexHolder;

public final class Counters {

    // Moves the counter to the next position
    public static void advance(IndexHolder target, IndexHolder source) {
        target.index = source.index + 1;
    }
}
