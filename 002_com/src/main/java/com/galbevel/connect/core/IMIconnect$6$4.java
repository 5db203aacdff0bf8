/*
 * Hands the result of one startup run to the startup callback of IMIconnect$6. The exception is
 * null on success, and the runnable is posted on the main looper.
 */
package com.galbevel.connect.core;

import com.galbevel.connect.core.exception.ICException;

final class IMIconnect$6$4 implements Runnable {
    private ICException exception;
    private IMIconnect$6 outer;

    IMIconnect$6$4(IMIconnect$6 outer, ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }

    public final void run() {
        this.outer.callback.onStartupComplete(this.exception);
    }
}
