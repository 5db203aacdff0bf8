package org.eclipse.paho.client.mqttv3;

/** Hidden-string helper: the decoders' step that moves to the next position, left to the native library. */
public final class getEnvironment {
    private getEnvironment() {
    }

    public static native void o(Object from, Object to);
}
