/*
 * Background startup task for a config supplied by the caller. It applies the config with
 * IMIconnect.access$100 and sets the SDK status to NOT_INITIALIZED on any failure. When a callback
 * exists, it posts the outcome to the context's main looper through IMIconnect$9$1. Unlike
 * IMIconnect$3, it does not load the config itself.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Handler;

import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;

final class IMIconnect$9 implements Runnable
{
    private ICConfig config;
    private Context context;
    final ICStartupCallback callback;
    
    IMIconnect$9(final Context context, final ICConfig config, final ICStartupCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        ICException ex = null;
        try {
            IMIconnect.access$100(this.context, this.config);
        }
        catch (ICException icException) {
            ex = icException;
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
        }
        catch (Exception error) {
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
            ex = new ICException(ICErrorCode.Unknown, error);
        }
        if (this.callback != null) {
            new Handler(this.context.getMainLooper()).post(new IMIconnect$9$1(this, ex));
        }
    }
}
