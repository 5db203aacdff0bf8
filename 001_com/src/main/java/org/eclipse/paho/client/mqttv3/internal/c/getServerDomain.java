package org.eclipse.paho.client.mqttv3.internal.c;

/** Key-table step of a hidden-string decoding loop; native, as the decoders' other steps are. */
public final class getServerDomain {

    static {
        System.loadLibrary("");
    }

    private getServerDomain() {
    }

    public static native char D(char value);
}
