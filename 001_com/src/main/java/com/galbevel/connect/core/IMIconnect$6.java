/*
 * Applies an ICConfig the caller already holds through IMIconnect.access$100. It reports the
 * outcome to an optional ICStartupCallback on the context's main looper by way of IMIconnect$6$2.
 * Unlike IMIconnect$2, it loads no config, and on failure it marks SdkLifecycle as NOT_INITIALIZED
 * instead of resetting the startup tracker.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Handler;

import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;

/**
 * Internal class used as Runnable
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$6 implements Runnable {
    /**
     * Package-visible so IMIconnect$6$2 can call it on the main thread.
     */
    final ICStartupCallback callback;
    private ICConfig config;
    private Context context;
    
    IMIconnect$6(final Context context, final ICConfig config, final ICStartupCallback cb) {
        this.context = context;
        this.config = config;
        this.callback = cb;
    }
    
    @Override
    public final void run() {
        // Stays null on success, so the callback receives null.
        ICException error = null;
        
        try {
            IMIconnect.access$100(this.context, config);
        } catch (ICException icException) {
            error = icException;
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
        } catch (Exception e) {
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
            // Wrapping with ICErrorCode.Unknown keeps the callback's argument an ICException for
            // every failure.
            error = new ICException(ICErrorCode.Unknown, e);
        }

        if (callback != null) {
            // post the result to UI thread
            Handler mainThreadHandler = new Handler(context.getMainLooper());
            mainThreadHandler.post(new IMIconnect$6$2(this, error));
        }
    }
}
