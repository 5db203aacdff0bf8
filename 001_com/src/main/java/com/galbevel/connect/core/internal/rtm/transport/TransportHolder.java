/*
 * Holds one shared Transport, created lazily as an MqttTransport.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.content.Context;

import com.galbevel.connect.core.internal.rtm.transport.api.Transport;

public final class TransportHolder {

    private static Transport transport;

    static {
        System.loadLibrary("");
    }

    /**
     * Builds the transport only when none is held; later calls ignore their context until reset
     * clears it.
     */
    public static Transport get(Context context) {
        if (transport == null) {
            transport = new MqttTransport(context);
        }
        return transport;
    }

    public static Transport get() {
        return transport;
    }

    public static void reset() {
        transport = null;
    }

    public static native void B(Object context, Object client);
}
