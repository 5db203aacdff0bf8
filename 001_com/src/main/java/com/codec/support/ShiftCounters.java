package com.codec.support;

import com.codec.state.ShiftState;

public final class ShiftCounters {

    // Moves the index to the next character
    public static void increment(ShiftState target, ShiftState source) {
        target.index = source.index + 1;
    }
}
