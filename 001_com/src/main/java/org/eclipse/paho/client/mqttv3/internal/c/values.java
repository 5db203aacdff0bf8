package org.eclipse.paho.client.mqttv3.internal.c;

/**
 * Hidden-string helper: the step of the pair decoders that moves to the next pair of chars.
 */
public final class values {

    private values() {
    }

    public static void b(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 2;
    }

    public static void b(com.lorrivel.state.KeyState from, com.lorrivel.state.KeyState to) {
        to.index = from.index + 2;
    }

    public static void b(com.codec.state.DecodeCursor from, com.codec.state.DecodeCursor to) {
        to.index = from.index + 2;
    }

    public static void b(com.codec.state.PairCursor from, com.codec.state.PairCursor to) {
        to.index = from.index + 2;
    }

    public static void b(com.decoder.support.DecodeCursor from, com.decoder.support.DecodeCursor to) {
        to.position = from.position + 2;
    }

    public static void b(com.codec.state.CharCursor from, com.codec.state.CharCursor to) {
        to.position = from.position + 2;
    }

    public static void b(com.codec.state.BlockCursor from, com.codec.state.BlockCursor to) {
        to.position = from.position + 2;
    }

}
