package org.eclipse.paho.client.mqttv3.internal.e;

public final class setServerDomain {

    static {
        System.loadLibrary("");
    }

    public static native void w(Object a, Object b);
}
