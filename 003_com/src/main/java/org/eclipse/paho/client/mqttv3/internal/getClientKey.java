package org.eclipse.paho.client.mqttv3.internal;

import com.decoder.state.SeededCursor;
import com.decoder.state.ShiftState;

/** Character step of a hidden-string decoding loop. */
public final class getClientKey {
    private getClientKey() {
    }

    public static long t(char value, SeededCursor from, SeededCursor to) {
        return value;
    }

    public static long t(char value, ShiftState from, ShiftState to) {
        return value;
    }
}
