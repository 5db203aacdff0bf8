package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICThread;

/**
 * Interface for receiving callbacks when a thread is create.
 */

public interface ICCreateThreadCallback
{
    /**
     * Called when ICConnect has completed creating a thread.
     * @param thread The thread that was created.
     * @param exception The exception that occurred while creating thread, or null if successful.
     */
    public void onCreateThreadComplete(ICThread thread, ICException exception);
}
