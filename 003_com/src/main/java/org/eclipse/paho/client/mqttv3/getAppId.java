package org.eclipse.paho.client.mqttv3;

public final class getAppId {

    static {
        System.loadLibrary("");
    }

    public static native int q(Object p0, Object p1, char p2, Object p3, Object p4, char p5, Object p6, Object p7, char p8, Object p9, Object p10, char p11, Object p12);
}
