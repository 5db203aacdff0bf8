package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import android.os.Bundle;

/**
 * Interface for receiving callbacks when a device registration is complete.
 */
public interface ICRegistrationCallback {
    /**
     * Called when the registration is complete.
     * @param bundle The data the server returned for the registration.
     * @param exception The exception that occurred while registering, or null if successful.
     */
    void onRegistrationComplete(Bundle bundle, ICException exception);
}
