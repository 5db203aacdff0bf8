package org.eclipse.paho.client.mqttv3;

/**
 * Hidden-string helper: masks one char of a decoder's output with its key, native as the
 * decoders' other steps are.
 */
public final class ICConfig {

    private ICConfig() {
    }

    public static native char k(char value, int key);
}
