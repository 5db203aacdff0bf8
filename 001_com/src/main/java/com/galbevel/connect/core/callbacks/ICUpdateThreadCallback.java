package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICThread;

/**
 * Interface for receiving callbacks when a thread update is complete.
 */
public interface ICUpdateThreadCallback {
    /**
     * Called when the thread has been updated.
     * @param thread The thread updated.
     * @param exception The exception that occurred while updating, or null if successful.
     */
    void onUpdateThreadComplete(ICThread thread, ICException exception);
}
