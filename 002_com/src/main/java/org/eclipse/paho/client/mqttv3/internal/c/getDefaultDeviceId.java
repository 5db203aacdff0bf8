package org.eclipse.paho.client.mqttv3.internal.c;

/**
 * Hidden-string helper: the round step of the block decoders, under this name in the shipped parts.
 */
public final class getDefaultDeviceId {

    private getDefaultDeviceId() {
    }

    public static native int x(Object state, int value, Object from, Object to);
}
