package com.galbevel.connect.core.internal.data.events;

import android.content.Context;

import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.workers.EventsSyncWorker;

/**
 * Sends the SDK's stored events to the server through the events sync worker; shut-down stops it.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void shutdown() {
        Context context = ContextHolder.getContext();
        if (context != null) {
            EventsSyncWorker.cancel(context);
        }
    }
}
