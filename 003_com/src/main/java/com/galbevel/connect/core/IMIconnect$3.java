/*
 * Background startup task that loads an ICConfig for the context with IMIconnect.access$000 and
 * applies it with access$100. If either step fails, it sets the SDK status to NOT_INITIALIZED.
 * When a callback was given, the outcome is then delivered on appContext's main looper through
 * IMIconnect$3$2.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Handler;

import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;

final class IMIconnect$3 implements Runnable
{
    private Context appContext;
    final ICStartupCallback callback;
    private Context context;
    
    IMIconnect$3(final Context context, final ICStartupCallback callback, final Context appContext) {
        this.context = context;
        this.callback = callback;
        this.appContext = appContext;
    }
    
    @Override
    public final void run() {
        ICException ex = null;
        try {
            final ICConfig config = IMIconnect.access$000(this.context);
            IMIconnect.access$100(this.context, config);
        }
        catch (ICException icException) {
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
            ex = icException;
        }
        catch (Exception error) {
            // Exceptions from outside the SDK are wrapped with ICErrorCode.Unknown, so the
            // callback receives either an ICException or null.
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
            ex = new ICException(ICErrorCode.Unknown, error);
        }
        if (this.callback != null) {
            new Handler(this.appContext.getMainLooper()).post(new IMIconnect$3$2(this, ex));
        }
    }
}
