/*
 * Keeps one shared Transport: get(Context) creates an MqttTransport on first use, get() returns it
 * or null, and reset clears it so the next get(Context) builds anew.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.content.Context;

import com.galbevel.connect.core.internal.rtm.transport.api.Transport;

public final class TransportProvider {
    private static Transport instance;

    public static Transport get(Context context) {
        if (instance == null) {
            instance = new MqttTransport(context);
        }
        return instance;
    }

    public static Transport get() {
        return instance;
    }

    public static void reset() {
        instance = null;
    }
}
