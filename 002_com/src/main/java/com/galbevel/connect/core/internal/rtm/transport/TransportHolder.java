/*
 * Keeps one process-wide Transport, created lazily as an MqttTransport from the first Context
 * given. The no-argument getter returns it as is, possibly null, and reset drops it so the next
 * getInstance(Context) creates a new one.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.content.Context;

import com.galbevel.connect.core.internal.rtm.transport.api.Transport;

public final class TransportHolder {
    private static Transport instance;

    public static Transport getInstance(final Context context) {
        if (instance == null) {
            instance = new MqttTransport(context);
        }
        return instance;
    }

    /**
     * Get the transport instance WITHOUT! initializing it.
     */
    public static Transport getInstance() {
        return instance;
    }

    public static void reset() {
        instance = null;
    }

}
