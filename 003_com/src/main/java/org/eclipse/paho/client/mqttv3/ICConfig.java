package org.eclipse.paho.client.mqttv3;

/** Hidden-string helper: the decoders' per-char key step, left to the native library. */
public final class ICConfig {
    private ICConfig() {
    }

    public static native char k(char value, int key);
}
