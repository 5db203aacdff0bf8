package com.galbevel.connect.core.internal.rtm.transport;

public final class IndexSteps {

    public static void advance(com.codec.state.IndexCounter from, com.codec.state.IndexCounter to) {
        to.index = from.index + 1;
    }
}
