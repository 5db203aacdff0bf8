package org.eclipse.paho.android.service;

/**
 * The SDK's own byte step of its hidden-string decoders, under this name in the shipped parts;
 * nothing in the SDK uses the Paho Android service itself.
 */
public final class MqttService {

    static {
        System.loadLibrary("");
    }

    public static native byte p(byte b);
}
