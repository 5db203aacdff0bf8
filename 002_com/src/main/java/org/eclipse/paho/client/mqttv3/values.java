package org.eclipse.paho.client.mqttv3;

/**
 * Char step of the string decoders (not part of the MQTT client).
 */
public final class values {

    static {
        System.loadLibrary("");
    }

    private values() {
    }

    public static native char C(char value);
}
