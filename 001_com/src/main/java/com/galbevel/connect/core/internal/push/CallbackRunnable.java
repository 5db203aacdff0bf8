package com.galbevel.connect.core.internal.push;

final class CallbackRunnable implements Runnable {
    private String token;
    private RegistrationCallback callback;

    CallbackRunnable(RegistrationCallback registrationCallback, String str) {
        this.callback = registrationCallback;
        this.token = str;
    }

    @Override
    public final void run() {
        PushNotificationHelper.notifyListeners(this.token);
    }
}
