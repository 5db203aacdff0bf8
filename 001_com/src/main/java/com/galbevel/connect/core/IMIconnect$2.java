/*
 * Runs a startup sequence that loads an ICConfig for the given context and then applies it through
 * IMIconnect, turning any failure into an ICException. The outcome then goes to the optional
 * ICStartupCallback on the main looper of the separate application context, by way of
 * IMIconnect$2$1, which reads the callback field.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Handler;

import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.StartupState;
import com.galbevel.connect.core.internal.StartupTracker;

/**
 * Internal class used as Runnable
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$2 implements Runnable {
    /**
     * Package-visible so IMIconnect$2$1 can reach it when the result is delivered on the main
     * thread.
     */
    final ICStartupCallback callback;
    private Context context;
    private Context appContext;
    
    IMIconnect$2(final Context ctx, final ICStartupCallback cb, final Context appCtx) {
        this.context = ctx;
        this.callback = cb;
        this.appContext = appCtx;
    }
    
    @Override
    public final void run() {
        // Stays null on success, so the callback receives null when both the load and apply steps
        // complete.
        ICException error = null;
        
        try {
            ICConfig config = IMIconnect.access$000(this.context);
            IMIconnect.access$100(this.context, config);
        } catch (ICException icException) {
            // Both failure paths reset the tracker to its default state before recording the
            // error.
            StartupTracker.setState(StartupState.DEFAULT_STATE);
            error = icException;
        } catch (Exception e) {
            StartupTracker.setState(StartupState.DEFAULT_STATE);
            // Any other exception is wrapped with ICErrorCode.Unknown, so the callback always sees
            // an ICException or null.
            error = new ICException(ICErrorCode.Unknown, e);
        }

        if (callback != null) {
            // post result to UI thread
            Handler mainThreadHandler = new Handler(appContext.getMainLooper());
            mainThreadHandler.post(new IMIconnect$2$1(this, error));
        }
    }
}
