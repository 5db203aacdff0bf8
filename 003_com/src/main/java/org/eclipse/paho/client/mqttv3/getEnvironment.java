package org.eclipse.paho.client.mqttv3;

import com.flow.state.Cursor;

public final class getEnvironment {

    // Moves a decoding loop to its next position
    public static void o(Cursor from, Cursor to) {
        to.position = from.position + 1;
    }

    /** The same step for the other decoders' states, left to the native library. */
    public static native void o(Object from, Object to);
}
