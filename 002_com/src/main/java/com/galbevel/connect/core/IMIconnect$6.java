/*
 * Runs startup with a config the caller already has, passing it and the context to
 * IMIconnect.access$100 without looking a config up. An ICException is passed on as it is. Any
 * other exception is reported as a startup failure and wrapped with ICErrorCode.Unknown. The
 * result then goes to the startup callback on the main thread.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Handler;

import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.Constants;
import com.galbevel.connect.core.internal.Reporter;

final class IMIconnect$6 implements Runnable {
    private Context context;
    private ICConfig config;
    final ICStartupCallback callback;

    IMIconnect$6(Context context, ICConfig config, ICStartupCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    public final void run() {
        ICException exception = null;
        try {
            IMIconnect.access$100(this.context, this.config);
        } catch (ICException e) {
            exception = e;
            Reporter.report(Constants.STARTUP_FAILED);
        } catch (Exception e) {
            Reporter.report(Constants.STARTUP_FAILED);
            exception = new ICException(ICErrorCode.Unknown, e);
        }
        if (this.callback != null) {
            // The main looper comes from the same context that was used for startup. With a null
            // callback, nothing is posted.
            new Handler(this.context.getMainLooper()).post(new IMIconnect$6$4(this, exception));
        }
    }
}
