/*
 * Runnable posted to the main thread; it passes the stored startup exception, which is null on
 * success, to the outer startup callback's onStartupComplete.
 */
package com.galbevel.connect.core;

import com.galbevel.connect.core.exception.ICException;

final class IMIconnect$3$2 implements Runnable
{
    private ICException exception;
    private IMIconnect$3 outer;
    
    IMIconnect$3$2(final IMIconnect$3 outer, final ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }
    
    @Override
    public final void run() {
        this.outer.callback.onStartupComplete(this.exception);
    }
}
