package com.galbevel.connect.core;

import com.galbevel.connect.core.exception.ICException;

/**
 * Internal class used as Runnable
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$2$1 implements Runnable {
    private ICException error;
    private IMIconnect$2 outer;
    
    IMIconnect$2$1(final IMIconnect$2 outer, final ICException err) {
        this.outer = outer;
        this.error = err;
    }
    
    @Override
    public final void run() {
        outer.callback.onStartupComplete(error);
    }
}
