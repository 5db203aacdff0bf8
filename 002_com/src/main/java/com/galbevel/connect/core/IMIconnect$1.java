/*
 * Runs startup and reports the result through the startup callback on the main thread. It gets an
 * ICConfig from IMIconnect.access$000 and passes it, with the context, to IMIconnect.access$100.
 * An ICException is passed on as it is. Any other exception is also reported as a startup failure,
 * but it is wrapped with ICErrorCode.Unknown.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Handler;

import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.Constants;
import com.galbevel.connect.core.internal.Reporter;

final class IMIconnect$1 implements Runnable {
    private Context context;
    final ICStartupCallback callback;
    private Context mainContext;

    IMIconnect$1(Context context, ICStartupCallback callback, Context mainContext) {
        this.context = context;
        this.callback = callback;
        this.mainContext = mainContext;
    }

    public final void run() {
        ICException exception = null;
        try {
            // Both steps share one try block, so a failure in either one reports STARTUP_FAILED
            // and skips the rest.
            ICConfig config = IMIconnect.access$000(this.context);
            IMIconnect.access$100(this.context, config);
        } catch (ICException e) {
            exception = e;
            Reporter.report(Constants.STARTUP_FAILED);
        } catch (Exception e) {
            Reporter.report(Constants.STARTUP_FAILED);
            exception = new ICException(ICErrorCode.Unknown, e);
        }
        if (this.callback != null) {
            // Posting through a Handler on mainContext's main looper runs onStartupComplete on the
            // UI thread, whatever thread ran this. With a null callback, nothing is posted and the
            // error is only reported.
            new Handler(this.mainContext.getMainLooper()).post(new IMIconnect$1$5(this, exception));
        }
    }
}
