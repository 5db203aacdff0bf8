package org.eclipse.paho.client.mqttv3.internal.b;

/**
 * Hidden-string helper: links a decoded char to the one before it.
 */
public final class startup {

    private startup() {
    }

    public static char C(char value, char previous) {
        return (char) (value ^ previous);
    }
}
