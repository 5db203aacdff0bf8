/*
 * Main-thread runnable that reports a finished shutdown by passing null to the outer shutdown
 * callback.
 */
package com.galbevel.connect.core;

final class IMIconnect$7$5 implements Runnable
{
    private IMIconnect$7 outer;
    
    IMIconnect$7$5(final IMIconnect$7 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.callback.onShutdownComplete(null);
    }
}
