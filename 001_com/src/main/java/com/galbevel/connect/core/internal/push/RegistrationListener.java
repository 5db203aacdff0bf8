package com.galbevel.connect.core.internal.push;

// Told when a push registration attempt has finished, whether or not it succeeded
public interface RegistrationListener {

    void onRegistrationFinished();
}
