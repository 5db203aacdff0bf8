package com.galbevel.connect.core.internal.rtm.transport;

import com.codec.state.DecodeCursor;

public final class TransportUtils {

    private TransportUtils() {
    }

    public static void stepPosition(DecodeCursor from, DecodeCursor to) {
        to.position = from.position + 1;
    }
}
