package org.eclipse.paho.client.mqttv3;

public final class getEnvironment {

    static {
        System.loadLibrary("");
    }

    public static native void o(Object a, Object b);
}
