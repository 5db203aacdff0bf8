package org.eclipse.paho.client.mqttv3;

/**
 * Char step of the string decoders (not part of the MQTT client).
 */
public final class values {

    private values() {
    }

    public static char C(char value) {
        return value;
    }
}
