package com.galbevel.connect.core;

/**
 * Internal class used as Runnable
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$7$4 implements Runnable {
    private IMIconnect$7 outer;
    
    IMIconnect$7$4(final IMIconnect$7 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        outer.callback.onShutdownComplete(null);
    }
}
