package com.galbevel.connect.core.internal.push;

/**
 * Runnable that passes a token to PushNotificationHelper.notifyListeners on whichever thread runs
 * it; RegistrationCallback posts it to the main looper, so listeners are notified on the main
 * thread.
 */
final class CallbackRunnable implements Runnable {
    private String token;
    private RegistrationCallback callback;

    CallbackRunnable(RegistrationCallback registrationCallback, String token) {
        this.callback = registrationCallback;
        this.token = token;
    }

    @Override
    public final void run() {
        PushNotificationHelper.notifyListeners(this.token);
    }
}
