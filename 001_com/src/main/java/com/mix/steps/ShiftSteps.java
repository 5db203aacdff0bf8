package com.mix.steps;

import com.crypt.state.ShiftState;

public final class ShiftSteps {

    // Moves the index to the next character
    public static void advance(ShiftState target, ShiftState source) {
        target.index = source.index + 1;
    }
}
