/*
 * A Runnable posted to the main thread that hands the shutdown's ICException, or null on success,
 * to the callback held by the ICMessaging$1 that created it.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.exception.ICException;

final class ICMessaging$1$3 implements Runnable {
    private ICException exception;
    private ICMessaging$1 outer;

    ICMessaging$1$3(ICMessaging$1 outer, ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public final void run() {
        outer.callback.onShutdownComplete(exception);
    }
}
