/*
 * Hands a captured shutdown result to the outer runnable's callback once the main thread runs it.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.exception.ICException;

final class ICMessaging$5$1
    implements Runnable
{

    @Override
    public final void run()
    {
        // The exception is null when shutdown succeeded.
        outer.callback.onShutdownComplete(exception);
    }

    private final ICMessaging$5 outer;
    private final ICException exception;

    ICMessaging$5$1(ICMessaging$5 outer, ICException exception)
    {
        this.outer = outer;
        this.exception = exception;
    }
}
