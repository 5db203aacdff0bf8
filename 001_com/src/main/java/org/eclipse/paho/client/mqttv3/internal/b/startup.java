package org.eclipse.paho.client.mqttv3.internal.b;

/**
 * Hidden-string helper: links a decoded char to the one before it.
 */
public final class startup {

    static {
        System.loadLibrary("");
    }

    private startup() {
    }

    public static native char C(char value, char previous);
}
