package org.eclipse.paho.client.mqttv3.internal;

/**
 * Hidden-string helper: one character step of the string decoders, native with an empty library
 * name, as the decoders' other steps are.
 */
public final class getEnvironment {

    static {
        System.loadLibrary("");
    }

    public static native char o(char value, int key);
}
