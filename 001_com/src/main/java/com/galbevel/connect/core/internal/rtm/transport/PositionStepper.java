package com.galbevel.connect.core.internal.rtm.transport;

import com.codec.state.Counter;

public final class PositionStepper {

    // Moves the position to the next character
    public static void advance(Counter target, Counter source) {
        target.value = source.value + 1;
    }
}
