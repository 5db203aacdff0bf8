package org.eclipse.paho.client.mqttv3;

public final class CharHasher {

    // Combines a mixed value with a key character
    public static char hash(int mix, char key) {
        return (char) (mix + key);
    }
}
