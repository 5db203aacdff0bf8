/*
 * Runnable queued on the shared executor by handleRegistration; run starts the token fetch for
 * senderId and hands the result to a new RegistrationCallback, which reads context and callback
 * back from this task.
 */
package com.galbevel.connect.core.internal.g;

import android.content.Context;

import com.galbevel.connect.core.internal.push.RegistrationListener;

final class RegistrationTask implements Runnable {
    final Context context;
    private String senderId;
    final RegistrationListener callback;

    RegistrationTask(Context context, String senderId, RegistrationListener callback) {
        this.context = context;
        this.senderId = senderId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PushRegistration.runFetchToken(this.context, this.senderId, new RegistrationCallback(this));
    }
}
