package com.galbevel.connect.core.internal.keystore;

import java.util.concurrent.atomic.AtomicInteger;

// Request codes for the pending intents of notification actions: a new one each time, so no action's intent replaces another's
public final class NotificationIntents {
    private static final AtomicInteger lastRequestCode = new AtomicInteger((int) (System.currentTimeMillis() & 0xffff));

    public static int nextRequestCode() {
        return lastRequestCode.incrementAndGet();
    }
}
