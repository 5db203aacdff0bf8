/*
 * Hands the result of one startup run to the outer runnable's startup callback. The exception is
 * null on success, and IMIconnect$1 posts this runnable to the main looper.
 */
package com.galbevel.connect.core;

import com.galbevel.connect.core.exception.ICException;

final class IMIconnect$1$5 implements Runnable {
    private ICException exception;
    private IMIconnect$1 outer;

    IMIconnect$1$5(IMIconnect$1 outer, ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }

    public final void run() {
        this.outer.callback.onStartupComplete(this.exception);
    }
}
