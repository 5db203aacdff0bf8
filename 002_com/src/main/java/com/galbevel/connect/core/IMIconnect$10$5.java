/*
 * Reports shutdown completion to the outer runnable's callback, always with a null error.
 */
package com.galbevel.connect.core;

final class IMIconnect$10$5 implements Runnable {
    private IMIconnect$10 outer;

    IMIconnect$10$5(IMIconnect$10 outer) {
        this.outer = outer;
    }

    public final void run() {
        this.outer.callback.onShutdownComplete(null);
    }
}
