/*
 * Carries a changed token to the main thread, where run passes it to
 * PushNotificationHelper.notifyListeners; RegistrationCallback posts it only after a token change.
 */
package com.galbevel.connect.core.internal.g;

import com.galbevel.connect.core.internal.push.PushNotificationHelper;

final class RegistrationRunnable implements Runnable {
    private String token;
    private RegistrationCallback callback;

    RegistrationRunnable(RegistrationCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final void run() {
        PushNotificationHelper.notifyListeners(this.token);
    }
}
