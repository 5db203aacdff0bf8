package com.galbevel.connect.core.internal.g;

final class RegistrationRunnable implements Runnable {
    private String token;
    private RegistrationCallback callback;

    RegistrationRunnable(RegistrationCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final void run() {
        TokenRefreshNotifier.notifyTokenChanged(this.token);
    }
}
