package com.galbevel.connect.core.callbacks;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

/**
 * Answers {@link com.galbevel.connect.core.IMIconnect#register}: the exception is null when the
 * device and user were registered.
 */
public interface ICRegistrationCallback {
    void onRegistrationComplete(Bundle bundle, ICException exception);
}
