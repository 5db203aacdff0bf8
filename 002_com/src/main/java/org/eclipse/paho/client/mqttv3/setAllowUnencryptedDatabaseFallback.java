package org.eclipse.paho.client.mqttv3;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class setAllowUnencryptedDatabaseFallback {
    public static native char h(int key, int seed);
}
