/*
 * Carries the context, the supplied token and an optional listener to the executor. When run, it
 * fetches the token through PushRegistration.fetchToken with a RegistrationCallback, which reads
 * this task's context and listener.
 */
package com.galbevel.connect.core.internal.push;

import android.content.Context;

final class RegistrationTask implements Runnable {
    final Context context;
    private String token;
    final RegistrationListener listener;

    RegistrationTask(Context context, String token, RegistrationListener listener) {
        this.context = context;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PushRegistration.fetchToken(this.context, this.token, new RegistrationCallback(this));
    }
}
