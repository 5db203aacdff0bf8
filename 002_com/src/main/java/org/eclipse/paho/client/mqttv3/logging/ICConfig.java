package org.eclipse.paho.client.mqttv3.logging;

import com.decoder.state.DecodeState;
import com.lorrivel.state.ShiftCursor;

/** Moves a hidden-string decoding loop to its next position. */
public final class ICConfig {
    private ICConfig() {
    }

    public static void l(ShiftCursor from, ShiftCursor to) {
        to.position = from.position + 1;
    }

    public static void l(DecodeState from, DecodeState to) {
        to.index = from.index + 1;
        to.position = from.position + 1;
    }

    public static void l(com.lorrivel.support.RotationState from, com.lorrivel.support.RotationState to) {
        to.index = from.index + 1;
    }

    public static void l(com.codec.runtime.ShiftState from, com.codec.runtime.ShiftState to) {
        to.index = from.index + 1;
    }

    public static void l(com.alvilin.decode.DecodeState from, com.alvilin.decode.DecodeState to) {
        to.index = from.index + 1;
    }

    public static void l(com.stringcodec.state.getEnvironment from, com.stringcodec.state.getEnvironment to) {
        to.values = from.values + 1;
    }

    public static void l(com.stringcipher.state.RotationState from, com.stringcipher.state.RotationState to) {
        to.index = from.index + 1;
    }

    public static void l(com.crypt.state.ShiftState from, com.crypt.state.ShiftState to) {
        to.index = from.index + 1;
    }

}
