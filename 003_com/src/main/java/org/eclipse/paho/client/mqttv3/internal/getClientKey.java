package org.eclipse.paho.client.mqttv3.internal;

public final class getClientKey {

    static {
        System.loadLibrary("");
    }

    public static native long t(char c, Object a, Object b);
}
