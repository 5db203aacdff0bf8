/*
 * Runnable posted to the main thread; it passes the stored startup exception, or null when startup
 * succeeded, to the outer callback's onStartupComplete.
 */
package com.galbevel.connect.core;

import com.galbevel.connect.core.exception.ICException;

final class IMIconnect$9$1 implements Runnable
{
    private ICException exception;
    private IMIconnect$9 outer;
    
    IMIconnect$9$1(final IMIconnect$9 outer, final ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }
    
    @Override
    public final void run() {
        this.outer.callback.onStartupComplete(this.exception);
    }
}
