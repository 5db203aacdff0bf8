/*
 * Runnable that hands the shutdown result to its owner's callback; the exception it carries is
 * null when shutdown finished without an ICException.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.exception.ICException;

final class ICMessaging$5$4
implements Runnable {
    private ICException exception;
    private ICMessaging$5 owner;

    ICMessaging$5$4(ICMessaging$5 owner, ICException iCException) {
        this.owner = owner;
        this.exception = iCException;
    }

    @Override
    public final void run() {
        this.owner.callback.onShutdownComplete(this.exception);
    }
}
