package org.eclipse.paho.client.mqttv3;

public final class CharHasher {

    static {
        System.loadLibrary("");
    }

    // Combines a mixed value with a key character
    public static native char hash(int mix, char key);
}
