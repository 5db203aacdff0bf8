package com.galbevel.connect.core.internal.rtm.transport;

import com.statekit.counters.PositionCounter;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class TransportStepper {

    private TransportStepper() {
    }

    public static void advance(PositionCounter from, PositionCounter to) {
        to.position = from.position + 1;
    }
}
