/*
 * Runs a blocking shutdown, then reports the outcome on the main thread: any thrown ICException is
 * captured and passed to the callback, or null on success.
 */
package com.galbevel.connect.core.messaging;

import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.exception.ICException;

final class ICMessaging$5
    implements Runnable
{

    @Override
    public final void run()
    {
        ICException exception = null;
        try
        {
            ICMessaging.syncShutdown();
        }
        catch(ICException e)
        {
            exception = e;
        }
        // Without a callback, the result, including any exception, is silently dropped.
        if(callback != null)
        {
            (new Handler(Looper.getMainLooper())).post(new ICMessaging$5$1(this, exception));
            return;
        } else
        {
            return;
        }
    }

    final ICShutdownCallback callback;

    ICMessaging$5(ICShutdownCallback callback)
    {
        this.callback = callback;
    }
}
