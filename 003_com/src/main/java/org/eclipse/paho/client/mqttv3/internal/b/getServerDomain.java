package org.eclipse.paho.client.mqttv3.internal.b;

public final class getServerDomain {

    static {
        System.loadLibrary("");
    }

    public static native int h(Object a, int value, Object b, Object c);

    /** Advances the decoding position of the given state. */
    public static native void j(Object a, Object b);
}
