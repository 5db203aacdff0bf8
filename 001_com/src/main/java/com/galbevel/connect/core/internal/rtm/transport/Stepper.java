package com.galbevel.connect.core.internal.rtm.transport;

public final class Stepper {

    public static void advance(com.textcodec.core.KeyState from, com.textcodec.core.KeyState to) {
        to.index = from.index + 1;
    }
}
