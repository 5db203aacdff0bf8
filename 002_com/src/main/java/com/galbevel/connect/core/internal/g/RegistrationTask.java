package com.galbevel.connect.core.internal.g;

import android.content.Context;

final class RegistrationTask implements Runnable {
    final Context context;
    private String senderId;
    final storeCallback callback;

    RegistrationTask(Context context, String senderId, storeCallback callback) {
        this.context = context;
        this.senderId = senderId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PushRegistration.runFetchToken(this.context, this.senderId, new RegistrationCallback(this));
    }
}
