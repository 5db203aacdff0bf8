package org.eclipse.paho.client.mqttv3.internal.c;

/** Key-table step of a hidden-string decoding loop. */
public final class getServerDomain {
    private getServerDomain() {
    }

    public static char D(char value) {
        return value;
    }
}
