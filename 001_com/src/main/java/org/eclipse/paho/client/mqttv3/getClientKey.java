package org.eclipse.paho.client.mqttv3;

/**
 * Hidden-string helper: unmasks one char of a decoder's key table, native as the decoders' other
 * steps are.
 */
public final class getClientKey {

    private getClientKey() {
    }

    public static native char y(char value);
}
