package org.eclipse.paho.client.mqttv3;

import com.decoder.state.DecodeState;
import com.decoder.state.IndexState;
import com.flow.state.Cursor;
import com.lorrivel.state.CipherState;

/** Moves a hidden-string decoding loop to its next position. */
public final class getEnvironment {
    private getEnvironment() {
    }

    public static void o(Cursor from, Cursor to) {
        to.position = from.position + 1;
    }

    public static void o(CipherState from, CipherState to) {
        to.index = from.index + 1;
    }

    public static void o(IndexState from, IndexState to) {
        to.index = from.index + 1;
    }

    public static void o(DecodeState from, DecodeState to) {
        to.index = from.index + 1;
    }

    public static native void o(Object from, Object to);
}
