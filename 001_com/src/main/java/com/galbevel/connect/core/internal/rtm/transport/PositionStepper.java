package com.galbevel.connect.core.internal.rtm.transport;

import com.decoding.state.PositionState;

public final class PositionStepper {

    // Moves the position to the next character
    public static void advance(PositionState target, PositionState source) {
        target.value = source.value + 1;
    }
}
