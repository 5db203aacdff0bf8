/*
 * Runs the messaging shutdown synchronously on the calling thread and keeps any ICException it
 * throws, then posts ICMessaging$5$4 to the main looper so the callback gets that result on the
 * main thread.
 */
package com.galbevel.connect.core.messaging;

import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.exception.ICException;

final class ICMessaging$5
implements Runnable {
    final ICShutdownCallback callback;

    ICMessaging$5(ICShutdownCallback iCShutdownCallback) {
        this.callback = iCShutdownCallback;
    }

    @Override
    public final void run() {
        ICException iCException = null;
        try {
            ICMessaging.syncShutdown();
        }
        catch (ICException iCException2) {
            iCException = iCException2;
        }
        // With a null callback the shutdown still runs, but its outcome is dropped.
        if (this.callback != null) {
            new Handler(Looper.getMainLooper()).post(new ICMessaging$5$4(this, iCException));
        }
    }

}
